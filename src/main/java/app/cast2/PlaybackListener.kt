/*
 * Callbacks through which a cast player reports playback info, volume, language tracks, readiness
 * and errors.
 */
package app.cast2

import app.media.TrackSettings
import app.models.TrackSelection
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.models.CastError

interface PlaybackListener {
    fun onPlaybackInfo(info: PlaybackInfo?)
    fun onVolumeChanged(volumeInfo: TrackSelection)
    /**
     * Passes the PlayerController that has become ready.
     */
    fun onPlayerReady(service: CastService.PlayerController)
    fun onLanguageSettingsChanged(languageSettings: TrackSettings)
    fun onError(error: CastError)
}
