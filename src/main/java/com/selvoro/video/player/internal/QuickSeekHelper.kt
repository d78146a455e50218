/*
 * Handles quick forward and backward skips. It checks whether a skip is allowed, computes the
 * target time, seeks the active playback and keeps a running count of seconds skipped in a row in
 * each direction. The two offsets are shared state: each compute call grows its own offset and
 * zeroes the other, and reset() clears both. The public seek methods choose the step and call a
 * compute method; only a non-null result leads to performSeek.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.equalsDelta
import io.meltaria.player.utils.isInLiveEdge
import kotlin.math.max
import kotlin.math.min

internal class QuickSeekHelper {

    private var forwardSeekOffset = 0
    private var backwardSeekOffset = 0

    fun canSeekForward(
        playback: Playback?
    ): Boolean {
        if (playback == null)
            return false
        val canSeek = playback.canSeek
        val position = playback.position
        val duration = playback.duration
        val isInLiveEdge = playback.isInLiveEdge
        val isNeatEnd = duration.equalsDelta(position, 0.9)
        // This equals canSeek && !isInLiveEdge, and it is also false near the end by equalsDelta
        // with delta 0.9.
        return !(canSeek && isInLiveEdge) && canSeek && !isNeatEnd
    }

    fun canSeekBackward(playback: Playback?): Boolean {
        if (playback == null)
            return false
        val canSeek = playback.canSeek
        // This is an exact zero check, so a position of 0.5 passes here even though
        // computeBackwardSeek returns null below 1.0.
        return canSeek && playback.position != 0.0
    }

    /** Seeks forward; returns the seconds sought in a row this way (0 at the end), or null without a seek. */
    fun seekForward(core: Core, dynamicDurationSeekEnabled: Boolean = false): Int? {
        val activePlayback = core.activePlayback ?: return null
        val isInLiveEdge = activePlayback.isInLiveEdge
        // The dynamic step is a twentieth of the duration; for example, 600 s gives 30 s per tap.
        val dynamicDuration = if (dynamicDurationSeekEnabled) activePlayback.duration / 20 else DEFAULT_SEEK_DURATION
        val seekTo = computeForwardSeek(
            playbackPosition = activePlayback.position,
            playbackDuration = activePlayback.duration,
            isInLiveEdge = isInLiveEdge,
            quickSeekDuration = dynamicDuration
        )
        // also runs the seek first, and then the pair's Int, the running offset, is returned.
        return seekTo?.also { it.performSeek(core) }?.second
    }

    fun seekBackward(core: Core, dynamicDurationSeekEnabled: Boolean = false): Int? {
        val activePlayback = core.activePlayback ?: return null
        val dynamicDuration = if (dynamicDurationSeekEnabled) activePlayback.duration / 20 else DEFAULT_SEEK_DURATION
        val seekTo = computeBackwardSeek(
            playbackPosition = activePlayback.position,
            quickSeekDuration = dynamicDuration
        )
        return seekTo?.also { it.performSeek(core) }?.second
    }

    fun reset() {
        forwardSeekOffset = 0
        backwardSeekOffset = 0
    }

    internal fun computeForwardSeek(
        playbackPosition: Double,
        playbackDuration: Double,
        isInLiveEdge: Boolean,
        quickSeekDuration: Double = DEFAULT_SEEK_DURATION
    ): Pair<Double, Int>? {
        val seekTo = playbackPosition + quickSeekDuration
        val nextSeekTime = min(seekTo, playbackDuration)
        // Every forward attempt clears the backward streak, even one that returns null.
        backwardSeekOffset = 0
        return if (isInLiveEdge || isNearEnd(playbackPosition, playbackDuration)) {
            null
        } else if (seekTo < playbackDuration) {
            // Example with step 10 and duration 100: position 30 gives (40.0, 10), then position
            // 40 gives (50.0, 20). From 95 the target passes 100, so it clamps to (100.0, 0) and
            // the offset does not grow. toInt drops fractions, so a 6.15 s step adds 6.
            forwardSeekOffset += quickSeekDuration.toInt()
            Pair(nextSeekTime, forwardSeekOffset)
        } else {
            Pair(nextSeekTime, 0)
        }
    }

    internal fun computeBackwardSeek(
        playbackPosition: Double,
        quickSeekDuration: Double = DEFAULT_SEEK_DURATION
    ): Pair<Double, Int>? {
        val seekTo = playbackPosition - quickSeekDuration
        val nextSeekTime = max(seekTo, 0.0)
        forwardSeekOffset = 0
        // Example with step 10: position 25 gives (15.0, 10), position 5 clamps to (0.0, 0), and
        // any position below 1.0 gives no seek.
        return if (playbackPosition < 1.0) {
            null
        } else if (seekTo > 0) {
            backwardSeekOffset += quickSeekDuration.toInt()
            Pair(nextSeekTime, backwardSeekOffset)
        } else {
            Pair(nextSeekTime, 0)
        }
    }

    private fun Pair<Double, Int>.performSeek(core: Core) {
        // Seek truncates the time to whole seconds; the offset goes back to the caller.
        val (time, _) = this
        core.activePlayback?.seek(time.toInt())
        // The container receives the quick-seek event before the core receives the interacting
        // update.
        core.activeContainer?.trigger(InternalEvent.DID_QUICK_SEEK.value)
        core.trigger(MeltariaInternalEvent.DID_UPDATE_INTERACTING.value)
    }

    private fun isNearEnd(playbackPosition: Double, playbackDuration: Double): Boolean {
        return playbackDuration.equalsDelta(playbackPosition, 0.9)
    }

    companion object {
        private const val DEFAULT_SEEK_DURATION = 10.0
    }

}
