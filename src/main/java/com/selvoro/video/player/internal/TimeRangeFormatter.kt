/*
 * Buckets a millisecond duration into a minute-range label.
 */
package com.selvoro.video.player.internal

fun formatDurationRange(durationInMiliSecs: Int): String {
    val durationRanges = intArrayOf(0, 1, 2, 3, 4, 5, 7, 10)
    val time = durationInMiliSecs / 60000.0
    var rangeId = 0
    // For example, 150000 ms is 2.5 min, which stops at index 3 and gives "02:01 - 03:00"; zero or
    // negative values give "undefined", and values above 10 min give "10:01 +".
    while (rangeId < 8 && time > durationRanges[rangeId]) {
        rangeId++
    }
    return when (rangeId) {
        0 -> "undefined"
        in 0..7 -> String.format("%02d:0%d - %02d:00", durationRanges[rangeId - 1], if (rangeId == 0) 0 else 1, durationRanges[rangeId])
        else -> "10:01 +"
    }
}
