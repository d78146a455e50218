/*
 * Tracks per-session playback statistics: progress, position and how often each action occurred.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.components.Playback
import java.util.UUID
import kotlin.math.floor

internal class SessionStats(
        val playerSessionId: String,
        val videoSessionId: String,
        private val playback: Playback,
        val startTime: Long,
        val watchTimeCounter: ElapsedTimer = ElapsedTimer(),
        val stallingTimeCounter: ElapsedTimer = ElapsedTimer()
) {

    /**
     * Insertion order is kept, so iterating the counts follows the order in which actions were
     * first seen.
     */
    private val eventCounts = linkedMapOf<String, Int>()

    val progressPercent: Double
        get() {
            return if (isVodPlayable()) {
                // Example: position 30 with duration 120 gives 25.0. Non-VOD media, or a NaN or
                // non-positive duration, gives 0.0 instead of dividing.
                playback.position / playback.duration * 100
            } else {
                0.0
            }
        }

    val positionMillis: Int
        get() {
            // Example: 12.3456 becomes 12345.6, which is floored to 12345.
            return floor(playback.position * 1000).toInt()
        }

    val totalEventCount: Int
        get() = eventCounts.values.sum()

    fun getEventCount(action: String) = eventCounts[action] ?: 0

    fun incrementEventCount(action: String) {
        eventCounts[action] = getEventCount(action) + 1
    }

    private fun isVodPlayable(): Boolean {
        return playback.mediaType == Playback.MediaType.VOD &&
                playback.duration.isNaN().not() &&
                playback.duration > 0
    }

    object PlayerSession {

        /**
         * Generated once, on first access to the object, and shared by every SessionStats
         * afterwards.
         */
        val sessionUuid = UUID.randomUUID().toString()
    }
}
