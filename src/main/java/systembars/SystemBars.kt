package systembars

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Hides the status and navigation bars of [window]; a swipe from the edge shows them for a moment.
 * Coming back from picture-in-picture the window is laid out again first, so the bars are hidden
 * once that has happened.
 */
fun setImmersiveModeWindow(window: Window?, pictureModeChanged: Boolean) {
    window ?: return
    val hide = {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
    if (pictureModeChanged) window.decorView.post { hide() } else hide()
}

/** Shows the status and navigation bars of [window] again. */
fun showSystemBarsWindow(window: Window?) {
    window ?: return
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}
