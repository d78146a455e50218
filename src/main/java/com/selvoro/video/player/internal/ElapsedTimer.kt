/*
 * Measures running time across several start and stop intervals by reading watchTimeMillis from
 * timeProvider, and adds the open interval while running.
 */
package com.selvoro.video.player.internal

import java.util.concurrent.TimeUnit

internal class ElapsedTimer(private val timeProvider: TimeProvider = SystemTimeProvider()) {
  private var running = false
  private var startTime = 0L
  private var accumulatedTime = 0L

  fun getElapsedMillis() : Long {
    // For example, with 500 accumulated, a start at 1000 and now at 1300, this returns 800.
    return if(!running) accumulatedTime else accumulatedTime + timeProvider.watchTimeMillis - startTime
  }

  /**
   * Converting truncates, so 1999 ms gives 1 second.
   */
  fun getElapsedSeconds() = TimeUnit.MILLISECONDS.toSeconds(getElapsedMillis()).toInt()

  fun toggle() {
    when(running) {
      true -> {
        stop()
      }
      false -> {
        start()
      }
    }
  }

  /**
   * The guards here and in stop() make repeated calls do nothing, so an interval is never counted
   * twice.
   */
  fun start() {
    if(!running) {
      running = true
      startTime = timeProvider.watchTimeMillis
    }
  }

  fun stop() {
    if(running) {
      running = false
      accumulatedTime += timeProvider.watchTimeMillis - startTime
    }
  }
}
