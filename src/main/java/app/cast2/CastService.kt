package app.cast2

import app.media.Language
import app.media.MediaItem
import app.media.TrackSettings
import ih.TrackSelection
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo

/**
 * Joins one backend's player control, device access and discovery connection in one object.
 */
interface CastService {
    val player: PlayerController
    fun supportsDevice(device: CastDevice2): Boolean

    /**
     * currentMedia, volumeInfo, languageSettings and playbackInfo are nullable, so callers must
     * handle their absence.
     */
    interface PlayerController {
        fun setMuted(mute: Boolean)
        fun setPlaybackListener(listener: PlaybackListener?)
        fun selectLanguage(language: Language)
        fun setLanguage(language: Language?)
        val currentMedia: MediaItem?
        fun release()
        val volumeInfo: TrackSelection?
        val languageSettings: TrackSettings?
        fun setProgress(progress: Float)

        fun pause()
        fun play()
        fun loadMedia(media: MediaItem)
        fun setVolume(volume: Float)

        fun stop()
        val playbackInfo: PlaybackInfo?
        fun seekTo(seconds: Int)
    }

    val deviceAccess: DeviceAccess

    interface DeviceAccess {
        fun addListener(castDeviceListener: CastDeviceListener?)

        fun canConnect(device: CastDevice2): Boolean
        fun isConnected(device: CastDevice2): Boolean
    }

    val connector: ServiceConnector
    /**
     * Nullable, so connection state changes may have no observer.
     */
    val connectionListener: ConnectionListener?

    interface ConnectionListener {
        fun onStateChanged(state: AuthCallback?)
        fun onDisconnected()
    }

    /**
     * Discovery results reach the listener set here, which may be null.
     */
    interface ServiceConnector {
        fun connect()
        val serviceName: String

        fun setDiscoveryListener(listener: CastServiceListener?)
        fun disconnect()
    }

    val serviceName: String
}
