/*
 * Extends the base cast presenter for the expanded screen and holds the view and its Activity only
 * through weak references. It listens to the seek bar and turns the released thumb position into a
 * fraction that it sends back to the view. Each display override posts its work through
 * runOnActivityOrQueue, calls the base display, and then shows or hides the seek buttons and top
 * bar. It also re-anchors the bottom constraint of the media info container, depending on whether
 * a playback time is known. Mute updates reuse the play-pause update and tint the result white.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia.expanded

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.RequestManager

import java.lang.ref.WeakReference

import android.ui.applyColorFilter
import android.ui.runOnActivityOrQueue

import app.playback.PlaybackPosition

import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaPresenter
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState

import resources.R

internal class ExpandedEvsaNiaPresenter(view: ExpandedEvsaNiaView, glide: RequestManager) : EvsaNiaPresenter(view, glide),
    SeekBar.OnSeekBarChangeListener {

    override val viewRef: WeakReference<EvsaNiaPresenter.EvsaNiaView> = WeakReference(view)
    /**
     * The as? cast leaves this reference holding null when the view is not an Activity.
     */
    override val contextRef: WeakReference<Context> = WeakReference(view as? Activity)
    /**
     * Returns null once the view has been collected or when it does not implement the expanded
     * interface.
     */
    private val view: ExpandedEvsaNiaView?
        get() = viewRef.get() as? ExpandedEvsaNiaView

    // region - Initializers

    init {
        // viewRef is declared above this block, so it is already set when the listener is
        // registered once at construction.
        viewRef.get()?.seekBar?.setOnSeekBarChangeListener(this)
    }

    // endregion

    // region - Public

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * progress 30 with max 100 sends 0.3. A max of 0 would send NaN or Infinity.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let { seek ->
            view?.seekTo(seek.progress / seek.max.toFloat())
        }
    }

    override fun displayPlaybackTime(playbackTime: PlaybackPosition) {
        post {
            super.displayPlaybackTime(playbackTime)
            setSeekButtonsVisibility(true.toVisibility())
            view?.topBarContainer?.visibility = true.toVisibility()
            view?.mediaInfoContainer?.let {
                val parent = it.parent as? ConstraintLayout
                parent?.let { constraintLayout ->

                    view?.seekBar?.id?.let { _ ->
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(constraintLayout)
                        // Connects the container's bottom to ConstraintSet.UNSET, in contrast to
                        // the parent-bottom anchor used in the empty state.
                        constraintSet.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
                        constraintSet.applyTo(constraintLayout)
                    }
                }
            }
        }
    }

    override fun displayLanguageSettingsAvailability(languageSettingsAvailable: Boolean) {
        post {
            view?.languageButton?.visibility = languageSettingsAvailable.toVisibility()
        }
    }

    override fun displayPlaybackTimeEmptyState() {
        post {
            // In the empty state, the seek buttons and top bar are hidden and the container's
            // bottom is pinned to the parent's bottom.
            super.displayPlaybackTimeEmptyState()
            setSeekButtonsVisibility(false.toVisibility())
            view?.topBarContainer?.visibility = false.toVisibility()
            view?.mediaInfoContainer?.let {
                val parent = it.parent as? ConstraintLayout
                parent?.let { constraintLayout ->
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(constraintLayout)
                }
            }
        }
    }

    override fun displayMuteState(state: PlaybackState) {
        post {
            // speaker_on is passed as offImage and speaker_off as onImage, and the shared base
            // method picks between them by state.
            updatePlayPauseViews(state, view?.muteButton, view?.audioProgressBar, R.drawable.audio_speaker_on, R.drawable.audio_speaker_off)
        }
    }

    override fun updatePlayPauseViews(
        state: PlaybackState,
        button: ImageButton?,
        progressBar: ProgressBar?,
        offImage: Int,
        onImage: Int
    ) {
        super.updatePlayPauseViews(state, button, progressBar, offImage, onImage)
        // The tint runs after the base update, so it lands on whatever drawable the button holds
        // at that point. Without a context, no tint is applied.
        contextRef.get()?.let { context -> button?.drawable?.applyColorFilter(context, android.R.color.white) }
    }

    // endregion

    // region - Private

    override fun post(action: () -> Unit) {
        // Passes null when the context has been collected or is not an Activity.
        runOnActivityOrQueue(contextRef.get() as? Activity, action)
    }

    /**
     * The JvmName gives this extension its own JVM name, because on the JVM it would take the same
     * single Boolean parameter as the toVisibility(Boolean) it calls.
     */
    @JvmName("booleanToVisibility")
    private fun Boolean.toVisibility() = toVisibility(this)

    /**
     * Forward and backward buttons always share one visibility.
     */
    private fun setSeekButtonsVisibility(visibility: Int) {
        view?.forwardButton?.visibility = visibility
        view?.backwardButton?.visibility = visibility
    }

    // endregion

    // region - ExpandedEvsaNiaView

    interface ExpandedEvsaNiaView : EvsaNiaPresenter.EvsaNiaView {
        val backwardButton: ImageButton?
        val forwardButton: ImageButton?
        fun seekTo(playbackTime: Float)
        val topBarContainer: FrameLayout?
        val audioProgressBar: ProgressBar?
        val languageButton: View?
        val muteButton: ImageButton?
        val mediaInfoContainer: ViewGroup?
    }

    // endregion
}
