/*
 * Enumerates three named time-range states; the enum carries no data or behavior.
 */
package com.selvoro.video.player.internal

internal enum class TimeRangeState {
    InTimeRange,
    InAttachedTimeRange,
    InOutsideTimeRange
}
