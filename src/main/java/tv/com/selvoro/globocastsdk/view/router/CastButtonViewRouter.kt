/*
 * Places a cast button in a given container and keeps its icon in step with cast state.
 * attachToContainer reuses a tagged button or inflates one, sends clicks to weakly held
 * ButtonListeners, and then applyStyle sets the icon, the visibility and the tint. Session
 * callbacks from CastManager re-run updateIcon through runWhenActive.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import app.cast.CastManager
import app.cast.PlaybackController
import app.cast2.CastDevice2
import androidx.core.content.ContextCompat as ColorResources
import app.media.ErrorInfo
import media.MediaStyle
import java.lang.ref.WeakReference
import res.R
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList

class CastButtonViewRouter(val playback: PlaybackController) : BaseRouter(), CastManager.SessionListener {

    companion object {
        /**
         * The button carries this tag so that a later attach finds and reuses it instead of adding
         * a second one.
         */
        private const val VIEW_TAG = 3552;
    }

    interface ButtonListener {
        fun onButtonClicked()
    }

    private var button: WeakReference<ImageButton>? = null

    private val listeners = WeakListenerList<ButtonListener>()

    init {
        CastManager.addSessionListener(this)
    }

    override fun onDeviceConnected(device: CastDevice2) {
        runWhenActive { updateIcon(button?.get()) }
    }

    override fun onPlaybackInfoChanged(lastInfo: PlaybackInfo?) {
        runWhenActive { updateIcon(button?.get()) }
    }

    override fun onError(error: ErrorInfo) {
        runWhenActive { updateIcon(button?.get()) }
    }

    fun addButtonListener(buttonListener: ButtonListener) {
        listeners.addListener(buttonListener)
    }

    fun applyStyle(style: MediaStyle?) {
        // Returns early when no button has been attached or the view has been collected; the style
        // argument is not read.
        val imageButton = button?.get() ?: return
        updateIcon(imageButton)
        showButton(imageButton)
        getActivityRef()?.get()?.let { applyColorFilter(it, imageButton) }
    }

    fun attachToContainer(activity: FragmentActivity?, container: ViewGroup?) {
        super.attach(activity)
        if (container == null) {
            return
        }

        // The tag lookup runs first, and inflation happens only when no tagged view exists and an
        // activity is present.
        val button = container.findViewWithTag<ImageButton>(VIEW_TAG) ?: createButton(activity, container)
        button ?: return

        this.button = WeakReference(button)
        // Only a freshly inflated button has no parent; a reused one keeps its tag, click handler
        // and place.
        if (button.parent == null) {
            button.tag = VIEW_TAG
            // The handler reads the field, so it follows whichever button the latest attach
            // stored.
            button.setOnClickListener { notifyButtonListeners(this.button) }
            container.addView(button)
        }

        applyStyle(null)
    }

    private fun createButton(activity: FragmentActivity?, toolbar: ViewGroup?): ImageButton? {
        return activity?.let { LayoutInflater.from(it).inflate(R.layout.button_globocast, toolbar, false) as? ImageButton }
    }

    private fun notifyButtonListeners(buttonRef: WeakReference<ImageButton>?) {
        // A click is dropped once the stored button reference has been cleared.
        if (buttonRef?.get() == null) {
            return
        }
        listeners.getListeners().forEach { listener -> listener.get()?.onButtonClicked() }
    }

    private fun applyColorFilter(activity: FragmentActivity, button: ImageButton?) {
        val color = ColorResources.getColor(activity, R.color.cast_button_collor)

        // SRC_ATOP tints the icon's drawn pixels with the resource colour and keeps its
        // transparent areas.
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        button?.colorFilter = colorFilter
    }



    private fun updateIcon(button: ImageButton?) {
        // The icon depends only on whether the controller reports a device, not on the playback
        // state.
        val iconRes =
                if (playback.getDevice() == null) {
                    R.drawable.ic_icon_chromecast_idle
                } else {
                    R.drawable.ic_icon_chromecast_casting
                }

        button?.setImageResource(iconRes)
    }

    private fun showButton(button: ImageButton?) {
        button?.visibility = View.VISIBLE
    }

}
