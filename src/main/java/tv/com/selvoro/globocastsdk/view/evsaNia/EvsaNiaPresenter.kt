/*
 * Carries out the display contract for a playback-control screen. Every update is wrapped in post,
 * which subclasses supply, and reaches widgets only through a weak view reference, so a cleared
 * view turns updates into no-ops. A finite playback shows "elapsed / duration" text, the
 * play/pause button and an enabled seek bar. The live empty state shows a live label, blanks the
 * time text and pins a disabled bar at its maximum. That time text also serves as the mode flag:
 * play/pause icons are applied only while it is non-empty. The last progress drawable is cached so
 * it is not reloaded.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import androidx.core.content.ContextCompat as ColorResources
import logging.Logger
import app.media.MediaItem
import app.cast2.CastDevice2
import app.playback.PlaybackPosition
import app.resources.R
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState

internal abstract class EvsaNiaPresenter(
    view: EvsaNiaView,
    val glide: RequestManager
) : EvsaNiaContract {

    abstract val contextRef: WeakReference<Context>
    abstract val viewRef: WeakReference<EvsaNiaView>

    abstract fun post(action: () -> Unit)

    override fun displayPlaybackTime(playbackTime: PlaybackPosition): Unit = post {
            log("displayPlaybackTime")

            val elapsed = TimeFormatter.format(playbackTime.elapsedTime)
            val duration = TimeFormatter.format(playbackTime.duration)

            // For example, elapsed 30 and duration 3725 give "00:30 / 01:02:05".
            viewRef.get()?.playbackTimeView?.text = "$elapsed / $duration"

            viewRef.get()?.liveLabel?.visibility = toVisibility(false)
            viewRef.get()?.playPauseButton?.visibility = toVisibility(true)

            viewRef.get()?.seekBar?.let {
                it.visibility = View.VISIBLE

                // Scales the fraction to the bar's range and truncates it. Progress 0.25 with max
                // 1000 gives 250, and 0.9999 with max 10 gives 9.
                val progressUnits = (playbackTime.progress * it.max).toInt()

                it.progress = progressUnits
                it.isEnabled = true

                setProgressDrawable(R.drawable.seek_bar_progress)
            }
        }

    override fun displayPlayPauseState(state: PlaybackState): Unit = post {
        log("displayPlayPauseState: $state (isEmpty: ${isTimeTextEmpty()})")

        // The button is passed only after time text has been shown. In the live empty state it
        // stays hidden, while the loading indicator is still toggled.
        val button = if (isTimeTextEmpty().not()) viewRef.get()?.playPauseButton else null
        val progressBar = viewRef.get()?.loadingIndicator

        updatePlayPauseViews(state, button, progressBar, R.drawable.ic_icon_play, R.drawable.ic_icon_pause)
    }

    /**
     * A missing media item closes the screen. dismiss posts again, so finish runs in a second
     * posted action.
     */
    override fun displayMediaEmptyState(): Unit = post { dismiss() }

    override fun dismiss(): Unit = post { viewRef.get()?.finish() }

    override fun displayPlaybackTimeEmptyState(): Unit = post {
        log("displayPlaybackTimeEmptyState")

        viewRef.get()?.liveLabel?.visibility = toVisibility(true)
        viewRef.get()?.playPauseButton?.visibility = toVisibility(false)
        viewRef.get()?.playbackTimeView?.text = ""

        viewRef.get()?.seekBar?.let {
            // The live bar is pinned at its maximum and disabled, so the user cannot seek.
            it.progress = it.max
            it.isEnabled = false

            setProgressDrawable(R.drawable.seek_bar_live_progress)
        }
    }

    override fun displayMedia(media: MediaItem): Unit = post {
        viewRef.get()?.titleView?.text = media.title
        viewRef.get()?.subtitleView?.text = media.description

        viewRef.get()?.posterImage?.let {
            glide.load(media.imageUrl).into(it)
        }
    }

    override fun displayDeviceInfo(device: CastDevice2): Unit = post {
        viewRef.get()?.deviceNameView?.text = device.name
    }

    /**
     * ON shows the pause icon and OFF the play icon. LOADING leaves the icon unchanged and swaps
     * the button for the loading indicator.
     */
    open fun updatePlayPauseViews(
        state: PlaybackState,
        button: ImageButton?,
        progressBar: ProgressBar?,
        playDrawable: Int,
        pauseDrawable: Int
    ) {
        when(state) {
            PlaybackState.OFF -> button?.setImageResource(playDrawable)
            PlaybackState.ON -> button?.setImageResource(pauseDrawable)
            PlaybackState.LOADING -> Unit
        }

        val isLoading = state == PlaybackState.LOADING

        progressBar?.visibility = toVisibility(isLoading)
        button?.visibility = toVisibility(isLoading.not())
    }

    private fun isTimeTextEmpty(): Boolean {
        // A missing view or widget counts as empty, the same as blank text.
        return viewRef.get()?.playbackTimeView?.text.isNullOrEmpty()
    }

    fun log(message: String) {
        Logger.instance().log(TAG, "${viewRef.get()?.javaClass?.simpleName}: $message")
    }

    /**
     * Only the view reference is cleared, not contextRef. Actions posted afterwards find no view
     * and skip every widget update.
     */
    open fun detachView() {
        viewRef.clear()
    }

    // Last progress drawable applied to the seek bar, so the same one is not loaded again
    private var progressDrawableRes: Int? = null

    /**
     * Returns without recording the resource when the seek bar or context is missing, so the next
     * call tries again.
     */
    private fun setProgressDrawable(@DrawableRes progressDrawableRes: Int) {
        val seekBar = viewRef.get()?.seekBar ?: return
        val context = contextRef.get() ?: return

        if (this.progressDrawableRes == null || this.progressDrawableRes != progressDrawableRes) {
            this.progressDrawableRes = progressDrawableRes

            seekBar.progressDrawable = ColorResources.getDrawable(context, progressDrawableRes)
        }
    }

    fun toVisibility(isVisible: Boolean): Int {
        // Uses GONE, not INVISIBLE, so hidden widgets release their layout space.
        return if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Every widget is nullable, and each access above goes through a null-safe call.
     */
    interface EvsaNiaView {
        fun finish()

        val seekBar: SeekBar?
        val posterImage: ImageView?
        val titleView: TextView?
        val subtitleView: TextView?
        val deviceNameView: TextView?
        val playbackTimeView: TextView?
        val liveLabel: View?
        val playPauseButton: ImageButton?
        val loadingIndicator: ProgressBar?
    }

    companion object {
        private const val TAG = "EvsaNiaPresenter"
    }
}
