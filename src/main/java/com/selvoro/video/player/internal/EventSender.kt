/*
 * Contract for a named sink that takes string-keyed event data.
 */
package com.selvoro.video.player.internal

internal interface EventSender {
    fun sendEvent(eventData: Map<String, String>)
    val name: String
}
