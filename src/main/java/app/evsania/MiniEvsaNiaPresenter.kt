package app.evsania

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.R
import app.resources.ColorResources
import app.util.runOnFragmentOrQueue
import com.bumptech.glide.RequestManager
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaPresenter
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState
import java.lang.ref.WeakReference

class MiniEvsaNiaPresenter(
    view: EvsaNiaPresenter.b_2,
    glide: RequestManager
) : EvsaNiaPresenter(view, glide) {
    /**
     * Held weakly so the presenter does not keep the fragment or its context reachable.
     */
    private val viewRef: WeakReference<EvsaNiaPresenter.b_2?>
    private val contextRef: WeakReference<Context?>

    init {
        viewRef = WeakReference<EvsaNiaPresenter.b_2?>(view)
        // Captured once at construction; it stays null when the view is not a Fragment, and then k
        // applies no tint.
        contextRef = WeakReference<Context?>(if (view is Fragment) view.context else null)
    }

    override fun g(state: PlaybackState) {
    }

    override fun c(languageSettingsAvailable: Boolean) {
    }

    override fun k(state: PlaybackState, button: ImageButton?, progressBar: ProgressBar?, offImage: Int, onImage: Int) {
        super.k(state, button, progressBar, offImage, onImage)

        val context = contextRef.get()
        // Tinting is skipped once the context has been cleared by q or collected.
        if (context != null && button != null) {
            button.setColorFilter(createButtonColorFilter(context))
        }
    }

    fun createButtonColorFilter(context: Context): ColorFilter {
        val colorPrimary = ColorResources.getColor(context, R.color.mini_cast_controls_button_color)
        // SRC_ATOP paints the colour only over the button image's opaque pixels, keeping its
        // shape.
        return PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP)
    }

    override fun n(): WeakReference<EvsaNiaPresenter.b_2?> {
        return viewRef
    }

    override fun l(): WeakReference<Context?> {
        return contextRef
    }

    override fun q() {
        // Cleared before super.q(), so any later k call leaves the button untinted.
        l().clear()
        super.q()
    }

    override fun r(action: () -> Unit) {
        val view = n().get()
        // Passes null when the view has been collected or is not a Fragment.
        runOnFragmentOrQueue(view as? Fragment, action)
    }
}
