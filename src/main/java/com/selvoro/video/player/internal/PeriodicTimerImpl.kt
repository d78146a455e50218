/*
 * Backs RepeatingTimer with a PeriodicTimeElapsedHandler; schedule cancels any current handler
 * before replacing it, and start or stop do nothing before the first schedule.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler

class PeriodicTimerImpl : RepeatingTimer {
    private var timer: PeriodicTimeElapsedHandler? = null

    override fun schedule(interval: Long, action: () -> Unit) {
        stop()
        timer = PeriodicTimeElapsedHandler(interval, action)
    }

    override fun start() {
        timer?.start()
    }

    override fun stop() {
        timer?.cancel()
    }
}
