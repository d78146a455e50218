/*
 * Describes an analytics event by name, category and a parameter map allowing null values.
 */
package com.selvoro.video.player.internal

interface MetricsEvent {
    val name: String
    val params: Map<String, Any?>
    val category: String
}
