/*
 * Declares the display calls a playback-control screen must handle: media and device details,
 * playback time or its live empty state, play/pause and mute state, language-settings
 * availability, and dismissal.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia

import app.cast2.CastDevice2
import app.media.MediaItem
import app.playback.PlaybackPosition
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState

internal interface EvsaNiaContract {
    fun displayPlaybackTime(playbackTime: PlaybackPosition)
    fun displayPlayPauseState(state: PlaybackState)
    fun displayLanguageSettingsAvailability(languageSettingsAvailable: Boolean)
    fun displayMediaEmptyState()
    fun dismiss()
    fun displayPlaybackTimeEmptyState()
    fun displayMedia(media: MediaItem)
    fun displayMuteState(state: PlaybackState)
    fun displayDeviceInfo(device: CastDevice2)
}
