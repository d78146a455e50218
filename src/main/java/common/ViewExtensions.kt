package common

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view at once, then fades it out over [duration] ms. */
fun View.fadeOut(duration: Long) {
    animate().cancel()
    alpha = 1f
    animate().alpha(0f).setDuration(duration).start()
}
