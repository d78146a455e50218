/*
 * Classifies a playback position, in whole seconds, against the span between two optional
 * cuepoints and reports the result to a PlayerButtonController. dispatchState first requires both
 * cuepoints and a span of at least minCount seconds; only then does stateAt test the position
 * against the span and its opening window. A missing cuepoint or a short span makes no callback at
 * all.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.plugin.container.Cuepoint
import kotlin.ranges.IntRange

internal class CuepointRange(
    private val startCuepoint: Cuepoint?,
    private val endCuepoint: Cuepoint?
) {
    private val minCount = 10
    private val endPadding = 5
    private val tolerance = 0.5

    // Cuepoint position in seconds, reduced by *tolerance*.
    private fun Cuepoint.startWithTolerance(): Double = toSeconds() - tolerance

    // Cuepoint position in seconds, extended by *endPadding*.
    private fun Cuepoint.endWithPadding(): Int = toSeconds() + endPadding

    /**
     * Integer division truncates, so a time of 61999 gives 61.
     */
    private fun Cuepoint.toSeconds(): Int = this.time / 1000

    /**
     * Half-open: a start of 60 gives 60 through 64, the opening window that stateAt reports as
     * InTimeRange.
     */
    private fun Cuepoint.rangeWithPadding(): IntRange = this.toSeconds().until(this.endWithPadding())

    val endSeconds: Int? get() = endCuepoint?.toSeconds()

    // Runs the block only when both cuepoints are set.
    private fun <T> ifBothPresent(block: () -> T): T? =
        if (startCuepoint != null && endCuepoint != null) block() else null

    /**
     * Callers must have checked that both cuepoints are non-null. The end bound is the end second
     * minus 0.5, so an Int position equal to the end second falls outside; with start 60 and end
     * 120, only 60 through 119 pass.
     */
    private fun inRange(videoPositionInSeconds: Int): Boolean {
        return startCuepoint!!.toSeconds().toDouble() <= videoPositionInSeconds.toDouble() &&
                videoPositionInSeconds.toDouble() <= endCuepoint!!.startWithTolerance()
    }

    private fun positionRange(): IntRange =
        ifBothPresent { startCuepoint!!.rangeWithPadding() } ?: IntRange.EMPTY

    /**
     * Counts start..end inclusive, so 60 and 120 give 61; an end before the start gives 0.
     */
    private fun countPositions(): Int =
        ifBothPresent { (startCuepoint!!.toSeconds()..endCuepoint!!.toSeconds()).count() } ?: 0

    private fun stateAt(videoPositionInSeconds: Int): TimeRangeState {
        return if (inRange(videoPositionInSeconds)) {
            if (videoPositionInSeconds in positionRange()) {
                TimeRangeState.InTimeRange
            } else {
                TimeRangeState.InAttachedTimeRange
            }
        } else {
            TimeRangeState.InOutsideTimeRange
        }
    }

    private fun runIfCountReached(block: () -> Unit) {
        // A count of at least 10 needs the end to be at least 9 seconds after the start.
        if (countPositions() >= minCount) block()
    }

    private fun stateOrOutside(videoPositionInSeconds: Int): TimeRangeState =
        ifBothPresent { stateAt(videoPositionInSeconds) } ?: TimeRangeState.InOutsideTimeRange

    fun dispatchState(videoPositionInSeconds: Int, buttonController: PlayerButtonController) {
        runIfCountReached {
            when (stateOrOutside(videoPositionInSeconds)) {
                TimeRangeState.InTimeRange -> buttonController.onInTimeRange()
                TimeRangeState.InAttachedTimeRange -> buttonController.onInAttachedTimeRange()
                TimeRangeState.InOutsideTimeRange -> buttonController.onOutsideTimeRange()
            }
        }
    }
}
