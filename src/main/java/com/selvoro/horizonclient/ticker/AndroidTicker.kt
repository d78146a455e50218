/*
 * Each start adds a schedule to one daemon thread named horizon-ticker, so ticks never overlap and
 * the thread does not hold the JVM open.
 */
package com.selvoro.horizonclient.ticker

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs a task every periodMillis on its own background thread.
 */
class AndroidTicker {

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "horizon-ticker").apply { isDaemon = true }
    }

    fun start(periodMillis: Long, task: () -> Unit) {
        // The first run waits periodMillis and each next one starts periodMillis after the last
        // ends; the catch matters because an uncaught exception would cancel all later runs.
        executor.scheduleWithFixedDelay({
            try {
                task()
            } catch (e: Exception) {
                android.util.Log.e("AndroidTicker", "tick failed: ${e.message}", e)
            }
        }, periodMillis, periodMillis, TimeUnit.MILLISECONDS)
    }
}
