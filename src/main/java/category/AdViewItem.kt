package category

import android.view.View

/** A loaded ad view kept by list position, with the visibility its container had. */
data class AdViewItem(val view: View, var visibility: Int)
