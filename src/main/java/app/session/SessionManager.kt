/*
 * Exposes playback as plain instance methods that each forward to CastManager. It holds no state,
 * so several instances all act on the same CastManager playback.
 */
package app.session

import app.cast.CastManager
import app.media.MediaItem
import mediaconnector.GlobocastMediaListener
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo

/** The SDK's media API over CastManager's playback. */
class SessionManager {

    fun addMediaListener(listener: GlobocastMediaListener) = CastManager.addMediaListener(listener)

    fun removeMediaListener(listener: GlobocastMediaListener) = CastManager.removeMediaListener(listener)

    fun getPlaybackInfo(): PlaybackInfo? = CastManager.getPlaybackInfo()

    fun loadMedia(media: MediaItem) = CastManager.getPlayback().castMedia(media)

    fun play() = CastManager.getPlayback().play()

    fun pause() = CastManager.getPlayback().pause()

    /**
     * False both when there is no playback info and when its state is anything but PLAYING.
     */
    fun isPlaying() = getPlaybackInfo()?.state == PlaybackInfo.State.PLAYING

    fun getCurrentMedia(): MediaItem? = CastManager.getCurrentMedia()
}
