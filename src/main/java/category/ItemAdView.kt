/*
 * Pairs a possibly null view with a visibility value that can be changed later.
 */
package category

import android.view.View

data class ItemAdView(
    val view: View?,
    var visibility: Int
)
