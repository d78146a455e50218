// Stand-in for the Meltaria player framework's Playback (outside code): the media element; this base keeps state, position and duration.
package io.meltaria.player.components

import android.os.Bundle
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options

abstract class Playback(
    var source: String,
    var mimeType: String? = null,
    var options: Options = Options(),
    val name: String = "",
) : BaseObject() {

    enum class State { NONE, IDLE, STALLING, PLAYING, PAUSED, ERROR }

    enum class MediaType { UNKNOWN, VOD, LIVE, AD }

    open var state: State = State.NONE
        protected set

    open val mediaType: MediaType = MediaType.VOD

    /** Seconds; NaN-free, 0 until the media says otherwise. */
    open var position: Double = 0.0
        protected set

    open var duration: Double = 0.0
        protected set

    open val canPlay: Boolean get() = state != State.PLAYING && state != State.ERROR
    open val canPause: Boolean get() = state == State.PLAYING || state == State.STALLING
    open val canSeek: Boolean get() = duration > 0 && state != State.ERROR
    open val isDvrAvailable: Boolean = false
    open val isDvrInUse: Boolean = false
    open val canCapBitrate: Boolean = false

    open var volume: Float? = null
    open val bitrate: Long? = null
    open val bandwidth: Long? = null
    open val decodedFrames: Int? = null
    open val droppedFrames: Int? = null
    open val currentDate: Long? = null
    open val positionRealTimeMs: Long? = null
    open val periodRealTimeMs: Long = Long.MIN_VALUE
    /** The audio and subtitle languages of the media; selecting one sets selectedAudio/selectedSubtitle to its language. */
    open val availableAudios: Set<LanguageInfo> = emptySet()
    open val availableSubtitles: Set<LanguageInfo> = emptySet()
    open var selectedAudio: String? = null
    open var selectedSubtitle: String? = null

    open fun play(): Boolean {
        if (!canPlay) return false
        trigger(Event.WILL_PLAY.value)
        changeState(State.PLAYING)
        return true
    }

    open fun pause(): Boolean {
        if (!canPause) return false
        trigger(Event.WILL_PAUSE.value)
        changeState(State.PAUSED)
        return true
    }

    open fun stop(): Boolean {
        trigger(Event.WILL_STOP.value)
        position = 0.0
        changeState(State.IDLE)
        return true
    }

    open fun seek(seconds: Int): Boolean {
        if (!canSeek) return false
        trigger(Event.WILL_SEEK.value)
        updatePosition(seconds.toDouble().coerceIn(0.0, duration))
        trigger(Event.DID_SEEK.value)
        return true
    }

    open fun setBitrateCap(bitrate: Long?) {}

    open fun onPlaybackOcclusionChanged(occluded: Boolean) {}

    open fun destroy() {
        stopListening()
    }

    /** Sets the state and fires its event (PLAYING, DID_PAUSE, DID_STOP, STALLING, ERROR). */
    protected fun changeState(newState: State, data: Bundle? = null) {
        if (state == newState && newState != State.ERROR) return
        state = newState
        when (newState) {
            State.PLAYING -> Event.PLAYING
            State.PAUSED -> Event.DID_PAUSE
            State.IDLE -> Event.DID_STOP
            State.STALLING -> Event.STALLING
            State.ERROR -> Event.ERROR
            State.NONE -> null
        }?.let { trigger(it.value, data) }
    }

    protected fun updatePosition(seconds: Double) {
        position = seconds
        trigger(Event.DID_UPDATE_POSITION.value, Bundle().apply { putDouble("time", seconds) })
    }

    protected fun updateDuration(seconds: Double) {
        duration = seconds
    }
}
