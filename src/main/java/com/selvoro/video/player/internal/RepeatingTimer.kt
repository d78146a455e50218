/*
 * Contract for running an action at a fixed interval in milliseconds, with explicit start and
 * stop.
 */
package com.selvoro.video.player.internal

internal interface RepeatingTimer {
    fun schedule(intervalMillis: Long, action: () -> Unit)
    fun start()
    fun stop()
}
