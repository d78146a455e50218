/*
 * Declares a cast service that hands out three facets: a PlayerController for playback, volume and
 * language tracks, a DeviceAccess for connecting to devices and reporting through
 * CastDeviceListener, and a ServiceConnector for discovery reporting to a CastServiceListener. The
 * callers listed here obtain each facet from the service rather than from each other.
 */
package app.cast2

import app.media.Language
import app.media.MediaItem
import app.media.TrackSettings
import app.models.TrackSelection
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo

interface CastService {
    fun getPlayer(): PlayerController
    fun supportsDevice(device: CastDevice2): Boolean

    interface PlayerController {
        fun setMuted(mute: Boolean)
        fun setPlaybackListener(listener: PlaybackListener?)
        fun selectLanguage(language: Language)
        fun setLanguage(language: Language?)
        fun getCurrentMedia(): MediaItem?
        fun requestVolume()
        fun getVolumeInfo(): TrackSelection?
        fun getLanguageSettings(): TrackSettings?
        fun setProgress(progress: Float)

        fun pause()
        fun play()
        fun loadMedia(media: MediaItem)
        fun setVolume(volume: Float)

        fun stop()
        fun getPlaybackInfo(): PlaybackInfo?
        fun seekTo(seconds: Int)
    }

    fun getDeviceAccess(): DeviceAccess

    interface DeviceAccess {
        fun addListener(castDeviceListener: CastDeviceListener?)

        fun tryConnect(device: CastDevice2): Boolean
        fun tryDisconnect(device: CastDevice2): Boolean
    }

    fun getConnector(): ServiceConnector
    /**
     * Unlike the other accessors, this one may return null.
     */
    fun getConnectionListener(): ConnectionListener?

    interface ConnectionListener {
        fun onStateChanged(state: AuthCallback?)
        fun onDisconnected()
    }

    interface ServiceConnector {
        fun startDiscovery()
        fun getServiceName(): String

        fun setDiscoveryListener(listener: CastServiceListener?)
        fun stopDiscovery()
    }

    fun getServiceName(): String
}
