/*
 * Keeps per-playback tracking state: play, watch and ad timers, claimed milestone slices, one-shot
 * send flags for reporting events, and click flags. The pause, resume, seek and end callbacks
 * start and stop the timers. The normalize methods arm send flags in pairs from NOT_SENT to
 * READY_TO_SEND, and each take method fires one armed flag once, returning 1 or 0 so callers can
 * add up counts. Click flags work the same way through the mark and consume methods. The reset
 * method clears everything, including the start-at flag, so readStartAtOption must be called again
 * if that option should still count.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.plugin.container.ga.GAAction
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback

internal class PlaybackTracker(val container: Container) {

    /**
     * Each flag moves NOT_SENT → READY_TO_SEND → SENT. Only reset moves a flag back to NOT_SENT,
     * so every event is reported at most once per reset.
     */
    enum class SendState {
        NOT_SENT,
        READY_TO_SEND,
        SENT,
    }

    var metadata: PlayerVideoInfo? = null
    var eventListener: UserInfo? = null
    var playTimer = ElapsedTimer()
    var adTimer = ElapsedTimer()
    private var startAtEnabled = false
    private var stopped = false
    private var ended = false
    private var interrupted = false

    /**
     * Holds slices already claimed by claimPercentMilestone. The reachedPercents list holds slices
     * claimed by claimQuartileMilestone.
     */
    private var reachedMinutes = mutableListOf<Int>()
    private var reachedPercents = mutableListOf<Int>()
    private var lastPosition = 0
    var lastMinute = 0
    private var watchTimer = ElapsedTimer()
    private var syncing = false
    var isScrubbing = false
    var isSeekPaused = false

    private var startSendState = SendState.NOT_SENT
    private var resumeSendState = SendState.NOT_SENT
    private var pauseSendState = SendState.NOT_SENT
    private var stopSendState = SendState.NOT_SENT
    private var quartile1SendState = SendState.NOT_SENT
    private var midpointSendState = SendState.NOT_SENT
    private var quartile3SendState = SendState.NOT_SENT
    private var completeSendState = SendState.NOT_SENT
    private var seekSendState = SendState.NOT_SENT
    private var seekEndSendState = SendState.NOT_SENT

    private var clickA = ClickState.NOT_CLICKED
    private var clickB = ClickState.NOT_CLICKED
    private var clickC = ClickState.NOT_CLICKED
    private var clickD = ClickState.NOT_CLICKED

    val isStartAtSet: Boolean
        get() = startAtEnabled

    val isEnded: Boolean
        get() = ended

    val isStopped: Boolean
        get() = stopped

    val isInterrupted: Boolean
        get() = interrupted

    /**
     * Returns false when there is no playback.
     */
    val isLive: Boolean
        get() = container.playback?.mediaType == Playback.MediaType.LIVE

    /**
     * Live playback counts as tracked only once metadata is set. Until then, position and duration
     * come from the playback.
     */
    private val isLiveTracked: Boolean
        get() = metadata != null && isLive

    val isOffline: Boolean
        get() = container.options.mimeType == PlayerMimeType.OFFLINE.value

    val playTime: Int
        get() = playTimer.getElapsedSeconds()

    val watchTime: Int
        get() = watchTimer.getElapsedSeconds()

    val adPosition: Int
        get() = adTimer.getElapsedSeconds()

    init {
        readStartAtOption()
    }

    /**
     * Requires non-null metadata, because the !! throws otherwise. Example: a duration of 600000
     * gives 600 s, and a watchTime of 150 s gives 25%. Slice 25 then returns 1 the first time and
     * 0 on every later call. If the duration in seconds is 0 or less, the method returns 0.
     */
    fun claimPercentMilestone(slice: Int): Int {
        val videoDurationInSeconds = metadata!!.duration / 1000
        if (videoDurationInSeconds > 0) {
            val watchedPercent = (watchTime.toDouble() / videoDurationInSeconds) * 100
            if (watchedPercent >= slice && !reachedMinutes.contains(slice)) {
                reachedMinutes.add(slice)
                return 1
            }
        }

        return 0
    }

    /**
     * Uses the same calculation as claimPercentMilestone but keeps a separate list, so the same
     * slice value can be claimed once in each method.
     */
    fun claimQuartileMilestone(slice: Int): Int {
        val videoDurationInSeconds = metadata!!.duration / 1000
        if (videoDurationInSeconds > 0) {
            val watchedPercent = (watchTime.toDouble() / videoDurationInSeconds) * 100
            if (watchedPercent >= slice && !reachedPercents.contains(slice)) {
                reachedPercents.add(slice)
                return 1
            }
        }

        return 0
    }

    /**
     * For tracked live playback, elapsed watch seconds stand in for position. Otherwise the
     * playback position is truncated to Int (12.9 becomes 12), and a missing or NaN position gives
     * 0.
     */
    fun currentPosition(): Int {
        return when {
            isLiveTracked -> watchTime

            else -> container.playback?.position?.takeIf { !it.isNaN() }?.toInt() ?: 0
        }
    }

    /**
     * Mirrors currentPosition, but reads the playback duration instead.
     */
    fun currentDuration(): Int {
        return when {
            isLiveTracked -> watchTime

            else -> container.playback?.duration?.takeIf { !it.isNaN() }?.toInt() ?: 0
        }
    }

    // An event that was never sent becomes ready to be sent; other states are kept.
    private fun normalizeSendState(value: SendState): SendState {
        return if (value == SendState.NOT_SENT) SendState.READY_TO_SEND else value
    }

    /**
     * Starting a seek stops both timers and resets lastMinute. Ending a seek sets isSeekPaused,
     * takes a position snapshot and restarts both timers.
     */
    fun setSeeking(startSeek: Boolean) {
        if (startSeek) {
            lastMinute = 0
            playTimer.stop()
            watchTimer.stop()
        } else {
            isSeekPaused = true
            lastPosition = currentPosition()
            playTimer.start()
            watchTimer.start()
        }
    }

    /**
     * For MILESTONE with lastMinute 3, the label is "minute - 3". Any other action uses the
     * metadata id, or an empty string when there is no metadata.
     */
    fun buildGaLabel(action: GAAction): String {
        return if (action == GAAction.MILESTONE) {
            "minute - $lastMinute"
        } else {
            metadata?.id?.toString() ?: ""
        }
    }

    // Returns 1 and marks the event as sent when it is ready to be sent, 0 otherwise.
    fun takeStartSend(): Int {
        return if (startSendState == SendState.READY_TO_SEND) {
            startSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    fun takeResumeSend(): Int {
        return if (resumeSendState == SendState.READY_TO_SEND) {
            resumeSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    fun takePauseSend(): Int {
        return if (pauseSendState == SendState.READY_TO_SEND) {
            pauseSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    fun takeStopSend(): Int {
        return if (stopSendState == SendState.READY_TO_SEND) {
            stopSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    /**
     * Armed by normalizeQuartileSends, together with the midpoint flag.
     */
    fun takeQuartile1Send(): Int {
        return if (quartile1SendState == SendState.READY_TO_SEND) {
            quartile1SendState = SendState.SENT
            1
        } else {
            0
        }
    }

    fun takeMidpointSend(): Int {
        return if (midpointSendState == SendState.READY_TO_SEND) {
            midpointSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    /**
     * Armed by normalizeSeekSends, together with the complete flag.
     */
    fun takeThirdQuartileSend(): Int {
        return if (quartile3SendState == SendState.READY_TO_SEND) {
            quartile3SendState = SendState.SENT
            1
        } else {
            0
        }
    }

    fun takeCompleteSend(): Int {
        return if (completeSendState == SendState.READY_TO_SEND) {
            completeSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    /**
     * Armed by normalizeSeekEndSends, together with the seek-end flag.
     */
    fun takeSeekSend(): Int {
        return if (seekSendState == SendState.READY_TO_SEND) {
            seekSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    fun takeSeekEndSend(): Int {
        return if (seekEndSendState == SendState.READY_TO_SEND) {
            seekEndSendState = SendState.SENT
            1
        } else {
            0
        }
    }

    /**
     * A click stays CLICKED until it is consumed once or reset runs.
     */
    enum class ClickState {
        CLICKED,
        NOT_CLICKED
    }

    // Returns 1 and clears the click when it was registered, 0 otherwise.
    fun consumeClickA(): Int {
        return if (clickA == ClickState.CLICKED) {
            clickA = ClickState.NOT_CLICKED
            1
        } else {
            0
        }
    }

    fun consumeClickB(): Int {
        return if (clickB == ClickState.CLICKED) {
            clickB = ClickState.NOT_CLICKED
            1
        } else {
            0
        }
    }

    fun consumeClickC(): Int {
        return if (clickC == ClickState.CLICKED) {
            clickC = ClickState.NOT_CLICKED
            1
        } else {
            0
        }
    }

    fun consumeClickD(): Int {
        return if (clickD == ClickState.CLICKED) {
            clickD = ClickState.NOT_CLICKED
            1
        } else {
            0
        }
    }

    /**
     * A missing or non-Int START_AT option counts as 0, so only a positive Int, such as 30, sets
     * the flag.
     */
    fun readStartAtOption() {
        startAtEnabled = (container.options[MeltariaOption.START_AT.value] as? Int ?: 0) > 0
    }

    /**
     * Arming is idempotent: calling it again leaves READY_TO_SEND as it is, and a SENT flag stays
     * SENT until reset.
     */
    fun normalizeSeekSends() {
        quartile3SendState = normalizeSendState(quartile3SendState)
        completeSendState = normalizeSendState(completeSendState)
    }

    fun normalizeQuartileSends() {
        quartile1SendState = normalizeSendState(quartile1SendState)
        midpointSendState = normalizeSendState(midpointSendState)
    }

    fun normalizePauseStopSends() {
        pauseSendState = normalizeSendState(pauseSendState)
        stopSendState = normalizeSendState(stopSendState)
    }

    fun normalizeStartResumeSends() {
        startSendState = normalizeSendState(startSendState)
        resumeSendState = normalizeSendState(resumeSendState)
    }

    fun normalizeSeekEndSends() {
        seekSendState = normalizeSendState(seekSendState)
        seekEndSendState = normalizeSendState(seekEndSendState)
    }

    /**
     * The ended flag is set after reset because reset clears it. The timers are stopped first and
     * then replaced with new ones by reset.
     */
    fun onEnded() {
        playTimer.stop()
        watchTimer.stop()
        reset()
        ended = true
    }

    fun clearInterrupted() {
        interrupted = false
    }

    /**
     * The ad timer runs while the play and watch timers are stopped. A later pause, resume or
     * interruption stops it again through resetSyncing.
     */
    fun onSeekStarted() {
        adTimer.start()
        syncing = true
        playTimer.stop()
        watchTimer.stop()
    }

    /**
     * Sets stopped and stops the play and watch timers. Resuming clears stopped.
     */
    fun onPaused() {
        resetSyncing()
        stopped = true
        playTimer.stop()
        watchTimer.stop()
    }

    /**
     * Clears both stopped and ended, so playback can resume after an end without a reset.
     */
    fun onResumed() {
        resetSyncing()
        lastPosition = currentPosition()
        stopped = false
        ended = false
        playTimer.start()
        watchTimer.start()
    }

    /**
     * Unlike onPaused, this leaves the play and watch timers running and only stops the ad timer.
     */
    fun onInterrupted() {
        resetSyncing()
        interrupted = true
    }

    private fun resetSyncing() {
        adTimer.stop()
        syncing = false
    }

    /**
     * Only live playback gets a label: one value for DVR available and in use, one for available
     * only, and one for neither. The result is an empty string when the stream is not live or
     * there is no playback.
     */
    fun dvrStatusLabel(): String {
        return if (isLive) {
            val liveStatusPlayback = container.playback ?: return ""

            if (liveStatusPlayback.isDvrAvailable && liveStatusPlayback.isDvrInUse) {
                "em-dvr"
            } else if (liveStatusPlayback.isDvrAvailable) {
                "em-simulcast"
            } else {
                "nao-disponivel"
            }
        } else {
            ""
        }
    }

    /**
     * Returns the same labels as dvrStatusLabel, but null replaces the empty string.
     */
    fun dvrStatusLabelOrNull(): String? {
        return if (isLive) {
            val liveStatusPlayback = container.playback ?: return null

            if (liveStatusPlayback.isDvrAvailable && liveStatusPlayback.isDvrInUse) {
                "em-dvr"
            } else if (liveStatusPlayback.isDvrAvailable) {
                "em-simulcast"
            } else {
                "nao-disponivel"
            }
        } else {
            null
        }
    }

    fun markClickedCD() {
        clickD = ClickState.CLICKED
        clickC = ClickState.CLICKED
    }

    fun markClickedAB() {
        clickA = ClickState.CLICKED
        clickB = ClickState.CLICKED
    }

    /**
     * Replaces the timers with new instances instead of stopping them. The metadata and
     * eventListener fields are kept.
     */
    fun reset() {
        reachedMinutes.clear()
        reachedPercents.clear()
        lastPosition = 0
        playTimer = ElapsedTimer()
        watchTimer = ElapsedTimer()
        lastMinute = 0
        adTimer = ElapsedTimer()
        syncing = false
        isScrubbing = false
        stopped = false
        ended = false
        interrupted = false
        isSeekPaused = false
        startAtEnabled = false
        startSendState = SendState.NOT_SENT
        resumeSendState = SendState.NOT_SENT
        pauseSendState = SendState.NOT_SENT
        stopSendState = SendState.NOT_SENT
        quartile1SendState = SendState.NOT_SENT
        midpointSendState = SendState.NOT_SENT
        quartile3SendState = SendState.NOT_SENT
        completeSendState = SendState.NOT_SENT
        seekSendState = SendState.NOT_SENT
        seekEndSendState = SendState.NOT_SENT
        clickA = ClickState.NOT_CLICKED
        clickB = ClickState.NOT_CLICKED
        clickC = ClickState.NOT_CLICKED
        clickD = ClickState.NOT_CLICKED
    }
}
