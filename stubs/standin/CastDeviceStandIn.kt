// Stands in for a cast receiver device (a TV): one device that connects and plays a loaded video on a clock.
package standin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import app.cast2.CastServiceListener
import app.cast2.CastServiceProvider
import app.cast2.PlaybackListener
import app.media.Language
import app.media.MediaItem
import app.media.TrackSettings
import app.models.TrackSelection
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo.State

class StandInCastServiceProvider : CastServiceProvider {
    override fun createService(context: Context): CastService = StandInCastService()
}

data class StandInCastDevice(override val id: String, override val name: String) : CastDevice2

class StandInCastService : CastService, CastService.DeviceAccess, CastService.ServiceConnector {

    val device = StandInCastDevice("standin-tv", "TV da sala")
    val player = Player()
    private val main = Handler(Looper.getMainLooper())
    private var deviceListener: CastDeviceListener? = null
    private var discoveryListener: CastServiceListener? = null

    override fun getPlayer(): CastService.PlayerController = player
    override fun getDeviceAccess(): CastService.DeviceAccess = this
    override fun getConnector(): CastService.ServiceConnector = this
    override fun getConnectionListener(): CastService.ConnectionListener? = null
    override fun getServiceName() = "StandInCast"
    override fun supportsDevice(device: CastDevice2) = device == this.device

    override fun addListener(castDeviceListener: CastDeviceListener?) {
        deviceListener = castDeviceListener
    }

    override fun tryConnect(device: CastDevice2): Boolean {
        if (device != this.device) return false
        main.post { deviceListener?.onServiceConnected(device, this) }
        return true
    }

    override fun tryDisconnect(device: CastDevice2): Boolean {
        if (device != this.device) return false
        main.post {
            player.stop()
            deviceListener?.onServiceDisconnected(device, this)
        }
        return true
    }

    override fun setDiscoveryListener(listener: CastServiceListener?) {
        discoveryListener = listener
    }

    override fun startDiscovery() {
        discoveryListener?.onDevicesFound(this, listOf(device))
    }

    override fun stopDiscovery() {}

    companion object {
        const val DEFAULT_DURATION_MS = 10 * 60 * 1000L
    }

    /**
     * Plays the loaded media on the clock: the position advances while it plays, and it ends at its
     * length, as the video-session stand-in holds it for the id ([DEFAULT_DURATION_MS] for an id it doesn't hold).
     */
    inner class Player : CastService.PlayerController {
        private var listener: PlaybackListener? = null
        private var media: MediaItem? = null
        private var state = State.IDLE
        private var positionMs = 0L
        private var since = 0L
        private var muted = false
        private var volume = 1f
        /**
         * The tracks are fixed, one Portuguese audio and one Portuguese subtitle, whatever media
         * is loaded, unlike a real receiver, whose tracks come from the stream.
         */
        private var settings = TrackSettings(listOf(Language(1, "pt", true)), listOf(Language(2, "pt", false)))

        private val end = Runnable { stop() }

        /**
         * An id that VideoSessionServer doesn't hold plays for DEFAULT_DURATION_MS, where a real
         * receiver would use the media's own length.
         */
        private fun duration() = media?.let { VideoSessionServer.videos.optJSONObject(it.id)?.getInt("seconds")?.times(1000L) ?: DEFAULT_DURATION_MS }

        private fun position(): Long {
            val at = if (state == State.PLAYING) positionMs + SystemClock.uptimeMillis() - since else positionMs
            return duration()?.let { minOf(at, it) } ?: at
        }

        private fun moveTo(newState: State, ms: Long = position()) {
            positionMs = ms
            since = SystemClock.uptimeMillis()
            state = newState
            main.removeCallbacks(end)
            if (newState == State.PLAYING) duration()?.let { main.postDelayed(end, it - ms) }
            listener?.onPlaybackInfo(getPlaybackInfo())
        }

        override fun setPlaybackListener(listener: PlaybackListener?) {
            this.listener = listener
        }

        override fun loadMedia(media: MediaItem) {
            this.media = media
            moveTo(State.BUFFERING, media.position ?: 0L)
            main.post { if (this.media === media) moveTo(State.PLAYING) }
        }

        override fun play() {
            if (state == State.PAUSED) moveTo(State.PLAYING)
        }

        override fun pause() {
            if (state == State.PLAYING) moveTo(State.PAUSED)
        }

        override fun stop() {
            if (state == State.IDLE) return
            moveTo(State.IDLE, 0L)
            media = null
            listener?.onPlayerReady(this)
        }

        override fun seekTo(seconds: Int) = moveTo(state, maxOf(0L, position() + seconds * 1000L))

        override fun setProgress(progress: Float) = moveTo(state, ((duration() ?: 0L) * progress).toLong())

        override fun getPlaybackInfo() = PlaybackInfo(state, position() / 1000f, duration()?.let { it / 1000f })

        override fun getCurrentMedia() = media

        override fun setMuted(mute: Boolean) {
            muted = mute
            requestVolume()
        }

        override fun setVolume(volume: Float) {
            this.volume = volume
            requestVolume()
        }

        override fun requestVolume() {
            listener?.onVolumeChanged(getVolumeInfo())
        }

        override fun getVolumeInfo() = TrackSelection(muted, volume)

        override fun getLanguageSettings() = settings

        override fun selectLanguage(language: Language) {
            settings = TrackSettings(settings.audioSettings.map { it.copy(selected = it == language) }, settings.subtitleSettings)
            listener?.onLanguageSettingsChanged(settings)
        }

        override fun setLanguage(language: Language?) {
            settings = TrackSettings(settings.audioSettings, settings.subtitleSettings.map { it.copy(selected = it == language) })
            listener?.onLanguageSettingsChanged(settings)
        }
    }
}
