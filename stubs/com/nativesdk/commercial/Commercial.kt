// Stands in for the ads SDK's placement factory: its banner loader reports that no ad is served.
package com.nativesdk.commercial

import android.content.Context
import android.view.View

object Commercial {
    fun b(context: Context, userId: String): (String, String, HashMap<String, String>, () -> Unit, (View) -> Unit) -> Unit =
        { _, _, _, errorCallback, _ -> errorCallback() }
}
