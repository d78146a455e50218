/*
 * Receives the broadcasts fired by the notification buttons and applies them to the cast playback
 * controller from CastManager. An intent must carry an action built from the base action string
 * and an ordinal of PlaybackActionType; anything else is ignored.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.cast.CastManager
import app.cast.PlaybackController

import tv.com.selvoro.globocastsdk.R
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo

internal const val BROADCAST_ACTION_EXTRA = "PlaybackActionType"

internal class PlaybackControlsBroadcast: BroadcastReceiver() {

    fun getController(): PlaybackController {
        return CastManager.getPlayback()
    }

    private fun stop() {
        getController().stop()
    }

    private fun seekBackward() {
        // Seeks relative to the current position: 10 seconds back here, 10 forward below.
        getController().applySeconds(-10)
    }

    private fun seekForward() {
        getController().applySeconds(10)
    }

    private fun togglePlayPause() {
        // Any state but PLAYING, including missing playback info, starts playback.
        when (getController().getPlaybackInfo()?.state) {
            PlaybackInfo.State.PLAYING -> getController().pause()
            else -> getController().play()
        }
    }

    private fun toggleMute() {
        // Unknown volume info counts as muted, so the toggle then unmutes.
        val isMuted = getController().getVolumeInfo()?.isMuted ?: true
        if (isMuted) {
            getController().setMute(false)
        } else {
            getController().setMute(true)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.getString(R.string.playback_controls_broadcast_action)?.let { action ->
            intent?.let {
                // The default of -1 matches no ordinal, so an intent without the extra does
                // nothing.
                val playbackTypeId = it.getIntExtra(BROADCAST_ACTION_EXTRA, -1)
                it.action?.let { rawAction ->
                    if (rawAction.contains(action)) {
                        when (playbackTypeId) {
                            PlaybackActionType.PLAY_PAUSE.ordinal -> togglePlayPause()
                            PlaybackActionType.STOP.ordinal -> stop()
                            PlaybackActionType.MUTE.ordinal -> toggleMute()
                            PlaybackActionType.FORWARD.ordinal -> seekForward()
                            PlaybackActionType.BACKWARD.ordinal -> seekBackward()
                        }
                    }
                }
            }
        }
    }
}
