/*
 * Starts the unsupported-browser error activity from any context.
 */
package app.auth.browser

import android.content.Context
import android.content.Intent
import com.selvoro.obderix.connect.mobile.externaluseragentauth.exception.UnsupportedBrowserErrorActivity

/** Opens the "no supported browser" screen. */
class UnsupportedBrowserNavigator(private val context: Context) {
    fun launchBrowserErrorActivity() {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the
        // application, which Android otherwise rejects.
        context.startActivity(
            Intent(context, UnsupportedBrowserErrorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
