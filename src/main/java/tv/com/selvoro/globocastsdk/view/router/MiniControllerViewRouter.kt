package tv.com.selvoro.globocastsdk.view.router

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.cast.PlaybackController
import app.evsania.EvsaNiaFragment
import app.media.MediaItem
import java.lang.ref.WeakReference
import res.R
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.view.evsaNia.background.BackgroundPlaybackService

/**
 * Adds the mini controller fragment to the attached activity when media is playing, paused or
 * buffering.
 */
class MiniControllerViewRouter(val playback: PlaybackController) :
        BaseRouter(),
        PlaybackController.PlaybackListener {

    /**
     * Marks the activity that already received a controls fragment, so it is not added twice.
     */
    private var activityRef2: WeakReference<FragmentActivity>? = null

    init {
        playback.addPlaybackListener(this)
    }

    override fun onMediaChanged(media: MediaItem?, playback: PlaybackController) {
        runWhenActive { displayMiniControlsIfPossible() }
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun onPlaybackEnded(lastPlaybackInfo: PlaybackInfo?, playback: PlaybackController) {}

    override fun attach(activity: FragmentActivity?) {
        super.attach(activity)
        // Called directly rather than through runWhenActive, so the check runs as soon as an
        // activity is attached.
        displayMiniControlsIfPossible()
    }

    private fun shouldDisplayMiniControls(playback: PlaybackController): Boolean {
        val activity = getActivityRef()?.get() ?: return false
        // Identity of the current activity against the one already used; a new activity is allowed
        // again.
        if (activityRef2?.get() == activity) {
            // We can already used this Activity to show the mini controller
            return false
        }
        if (playback.getMedia() == null) {
            // We don't have a media to cast yet
            return false
        }
        val playbackInfo = playback.getPlaybackInfo() ?: return false
        // Any other state, or no playback info, means the mini controller is not shown.
        return (playbackInfo.getState() === PlaybackInfo.State.PLAYING ||
                playbackInfo.getState() === PlaybackInfo.State.PAUSED ||
                playbackInfo.getState() === PlaybackInfo.State.BUFFERING)
    }

    /**
     * The default is read at each call, so it follows the latest attached activity.
     */
    private fun displayMiniControlsIfPossible(context: FragmentActivity? = getActivityRef()?.get()) {
        context ?: return

        // We should display the MiniControllerFragment if the following conditions are met
        if (!shouldDisplayMiniControls(playback)) {
            return
        }


        // Display in a compatible container if it can be found, or just use the default
        val containerId =
                if (context.findViewById<View>(R.id.globocast_container) == null) {
                    // Falls back to the activity's root content view when the layout has no
                    // globocast_container.
                    android.R.id.content
                } else {
                    R.id.globocast_container
                }
        // An existing EvsaNiaFragment means the controls are already shown, so nothing is
        // added.
        val fragment = context.supportFragmentManager.fragments.firstOrNull { it is EvsaNiaFragment }

        // Look for existing fragment and display the mini controller if none is shown yet
        if (fragment==null) {
            val controlsFragment = EvsaNiaFragment()
            // Set before the transaction is built, so shouldDisplayMiniControls rejects this
            // activity straight away.
            activityRef2 = WeakReference(context)
            context.supportFragmentManager
                    .beginTransaction()
                    .add(containerId, controlsFragment)
                    .runOnCommit {
                        // Clearing the marker lets this activity show the controls again.
                        activityRef2?.clear()
                        activityRef2 = null
                    }
                    .commit()
            // Started only when a new controls fragment is added.
            BackgroundPlaybackService.startService(context)
        }
    }

    override fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: PlaybackController) {
        runWhenActive { displayMiniControlsIfPossible() }
    }

}
