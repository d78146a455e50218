package com.selvoro.video.player.internal

/**
 * A metrics event made of a name, a category and parameters; parameter values may be null.
 */
interface MetricsEvent {
    fun getName(): String
    fun getParams(): Map<String, Any?>
    fun getCategory(): String
}
