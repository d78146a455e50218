package app.evsania

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.R
import androidx.core.content.ContextCompat as ColorResources
import android.ui.runOnFragmentOrQueue
import com.bumptech.glide.RequestManager
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaPresenter
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState
import java.lang.ref.WeakReference

internal class MiniEvsaNiaPresenter(
    view: EvsaNiaPresenter.EvsaNiaView,
    glide: RequestManager
) : EvsaNiaPresenter(view, glide) {
    /**
     * Held weakly so the presenter does not keep the fragment or its context reachable.
     */
    override val viewRef: WeakReference<EvsaNiaPresenter.EvsaNiaView>
    override val contextRef: WeakReference<Context>

    init {
        viewRef = WeakReference<EvsaNiaPresenter.EvsaNiaView>(view)
        // Captured once at construction; it stays null when the view is not a Fragment, and then updatePlayPauseViews
        // applies no tint.
        contextRef = WeakReference<Context>(if (view is Fragment) view.context else null)
    }

    override fun displayMuteState(state: PlaybackState) {
    }

    override fun displayLanguageSettingsAvailability(languageSettingsAvailable: Boolean) {
    }

    override fun updatePlayPauseViews(state: PlaybackState, button: ImageButton?, progressBar: ProgressBar?, offImage: Int, onImage: Int) {
        super.updatePlayPauseViews(state, button, progressBar, offImage, onImage)

        val context = contextRef.get()
        // Tinting is skipped once the context has been cleared by detachView or collected.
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

    override fun detachView() {
        // Cleared before super.detachView(), so any later updatePlayPauseViews call leaves the button untinted.
        contextRef.clear()
        super.detachView()
    }

    override fun post(action: () -> Unit) {
        val view = viewRef.get()
        // Passes null when the view has been collected or is not a Fragment.
        runOnFragmentOrQueue(view as? Fragment, action)
    }
}
