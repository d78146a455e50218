/*
 * Packs a player event into a MetricsEvent whose category and name are fixed constants and whose
 * params map is built once, at construction.
 */
package com.selvoro.video.player.internal

internal data class HorizonEventSchema(
    private val videoSessionId: String?,
    private val event: String,
    private val value: String?,
    private val playHeadTime: Int?,
    private val counter: Int,
    private val subject: String?
) : MetricsEvent {
    private val channel = "player-events"
    private val schemaVersion = "2.1"

    /**
     * Nulls become defaults (an empty session id, an "unknown" subject, a playhead of -1), so no
     * value is null; value is added only when it is non-null and non-empty.
     */
    private val attributes = mutableMapOf<String, Any>(
        "videoSessionId" to (videoSessionId ?: ""),
        "subject" to (subject ?: "unknown"),
        "event" to event,
        "playheadTime" to (playHeadTime ?: -1),
        "counter" to counter,
    ).apply {
        value?.also {
            if (it.isNotEmpty()) {
                put("value", it)
            }
        }
    }

    override val category: String get() = channel

    override val name: String get() = schemaVersion

    override val params: Map<String, Any> get() = attributes
}
