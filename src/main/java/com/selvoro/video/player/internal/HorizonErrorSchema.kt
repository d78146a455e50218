/*
 * Describes one player error as a metrics event with the fixed category "player-errors", the fixed
 * name "2.2", and a params map built from its constructor values.
 */
package com.selvoro.video.player.internal

internal data class HorizonErrorSchema(
    val videoSessionId: String,
    val playerId: String,
    val code: String,
    val clientCode: String,
    val extraData: String,
    val message: String,
    val kind: String,
    val videoId: Int
) : MetricsEvent {
    override val category: String = "player-errors"

    override val name: String = "2.2"

    /**
     * The map is filled once, when the object is built. videoId stays an Int in it, and every
     * other value is a String.
     */
    override val params: Map<String, Any> = mutableMapOf<String, Any>(
        "playerId" to playerId,
        "videoSessionId" to videoSessionId,
        "code" to code,
        "clientCode" to clientCode,
        "extraData" to extraData,
        "message" to message,
        "kind" to kind,
        "videoId" to videoId
    )
}
