// Stand-in for the Meltaria player framework's ExoPlayer playback (outside code): plays a media URL with ExoPlayer 2 and reports through the Playback events.
package io.meltaria.player.playback

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.LanguageInfo
import io.meltaria.player.components.Playback
import io.meltaria.player.components.SubtitleLanguage
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.plugin.Loader

open class AudioExoPlayerPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options(),
    name: String = NAME,
) : Playback(source, mimeType, options, name) {

    protected val mainHandler = Handler(Looper.getMainLooper())

    val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(BaseObject.applicationContext).build()

    protected val exoPlayer: ExoPlayer =
        ExoPlayer.Builder(BaseObject.applicationContext, renderersFactory())
            .setBandwidthMeter(bandwidthMeter)
            .setLooper(Looper.getMainLooper())
            .build()

    private var mediaUrl: String? = null
    private var ready = false
    private var stopped = false

    private val positionTicker = object : Runnable {
        override fun run() {
            updatePosition(exoPlayer.currentPosition / 1000.0)
            mainHandler.postDelayed(this, POSITION_INTERVAL_MS)
        }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    if (exoPlayer.duration != C.TIME_UNSET) updateDuration(exoPlayer.duration / 1000.0)
                    if (!ready) {
                        ready = true
                        trigger(Event.READY.value)
                    }
                }
                Player.STATE_BUFFERING -> if (exoPlayer.playWhenReady) changeState(State.STALLING)
                Player.STATE_ENDED -> {
                    mainHandler.removeCallbacks(positionTicker)
                    updatePosition(duration)
                    state = State.IDLE
                    trigger(Event.DID_COMPLETE.value)
                }
                else -> Unit
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                changeState(State.PLAYING)
                mainHandler.removeCallbacks(positionTicker)
                mainHandler.post(positionTicker)
            } else {
                mainHandler.removeCallbacks(positionTicker)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            fail(error.errorCodeName, error.message)
        }
    }

    init {
        exoPlayer.addListener(listener)
        state = State.IDLE
    }

    /** Finds the media to load; this playback's source is the media URL itself. */
    protected open fun resolveSource() {
        load(source)
    }

    /** Starts loading [url]; play() before this waits for it. After a stop the media waits for play(). */
    protected fun load(url: String) {
        mediaUrl = url
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        if (!stopped) exoPlayer.prepare()
    }

    /** Ends in the ERROR state, telling [code] and [message] under "code" and "message". */
    protected fun fail(code: String, message: String?) {
        mainHandler.removeCallbacks(positionTicker)
        changeState(State.ERROR, Bundle().apply {
            putString("code", code)
            putString("message", message)
        })
    }

    /** The player's volume, 0 (muted) to 1. */
    override var volume: Float?
        get() = exoPlayer.volume
        set(value) {
            exoPlayer.volume = value ?: 1f
        }

    override val canPlay: Boolean get() = state != State.PLAYING && state != State.ERROR

    override fun play(): Boolean {
        if (!canPlay) return false
        trigger(Event.WILL_PLAY.value)
        stopped = false
        if (mediaUrl == null) resolveSource() else if (exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.play()
        return true
    }

    override fun pause(): Boolean {
        if (!canPause && !exoPlayer.playWhenReady) return false
        trigger(Event.WILL_PAUSE.value)
        exoPlayer.pause()
        changeState(State.PAUSED)
        return true
    }

    /** DID_STOP tells the position where the playback stopped; the position reads 0 after it. */
    override fun stop(): Boolean {
        trigger(Event.WILL_STOP.value)
        stopped = true
        exoPlayer.stop()
        mainHandler.removeCallbacks(positionTicker)
        ready = false
        changeState(State.IDLE)
        updatePosition(0.0)
        return true
    }

    override val canCapBitrate: Boolean = true

    /** Caps the video tracks ExoPlayer selects at [bitrate] bits per second (no cap for null). */
    override fun setBitrateCap(bitrate: Long?) {
        mainHandler.post {
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoBitrate(bitrate?.toInt() ?: Int.MAX_VALUE).build()
        }
    }

    override fun seek(seconds: Int): Boolean {
        if (!canSeek) return false
        trigger(Event.WILL_SEEK.value)
        exoPlayer.seekTo(seconds * 1000L)
        updatePosition(seconds.toDouble())
        trigger(Event.DID_SEEK.value)
        return true
    }

    override val availableAudios: Set<LanguageInfo> get() = languagesOf(C.TRACK_TYPE_AUDIO)

    override val availableSubtitles: Set<LanguageInfo>
        get() = languagesOf(C.TRACK_TYPE_TEXT).let { if (it.isEmpty()) it else it + LanguageInfo(SubtitleLanguage.OFF.value) }

    override var selectedAudio: String?
        get() = exoPlayer.trackSelectionParameters.preferredAudioLanguages.firstOrNull()
        set(value) {
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setPreferredAudioLanguage(value).build()
        }

    /** The text language chosen; "off" turns the text tracks off. */
    override var selectedSubtitle: String?
        get() = if (exoPlayer.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)) SubtitleLanguage.OFF.value
            else exoPlayer.trackSelectionParameters.preferredTextLanguages.firstOrNull()
        set(value) {
            val off = value == null || value == SubtitleLanguage.OFF.value
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, off)
                .setPreferredTextLanguage(if (off) null else value).build()
        }

    private fun languagesOf(trackType: Int): Set<LanguageInfo> =
        exoPlayer.currentTracks.groups.filter { it.type == trackType }.flatMap { group ->
            (0 until group.length).mapNotNull { group.getTrackFormat(it).language }.map { LanguageInfo(it) }
        }.toSet()

    override fun destroy() {
        mainHandler.removeCallbacks(positionTicker)
        exoPlayer.removeListener(listener)
        exoPlayer.release()
        super.destroy()
    }

    /**
     * Under Robolectric, ExoPlayer gets StandInRenderer objects, which decode and output nothing,
     * in place of the device audio and video renderers that DefaultRenderersFactory builds.
     */
    private fun renderersFactory(): RenderersFactory =
        if (Build.FINGERPRINT == "robolectric") {
            RenderersFactory { _, _, _, _, _ ->
                arrayOf(StandInRenderer(C.TRACK_TYPE_AUDIO), StandInRenderer(C.TRACK_TYPE_VIDEO))
            }
        } else {
            DefaultRenderersFactory(BaseObject.applicationContext)
        }

    companion object {
        const val NAME = "exoplayer_audio"
        private const val POSITION_INTERVAL_MS = 1000L

        val entry = PlaybackEntry(
            NAME,
            { _, mimeType -> mimeType == Loader.AUDIO_MIME_TYPE },
            { source, mimeType, options -> AudioExoPlayerPlayback(source, mimeType, options) },
        )
    }
}
