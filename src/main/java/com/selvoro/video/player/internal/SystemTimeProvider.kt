package com.selvoro.video.player.internal

import android.os.SystemClock

/** The device clocks: watch time from the monotonic clock, stalling time from the wall clock (epoch milliseconds). */
internal class SystemTimeProvider : TimeProvider {
    override val watchTimeMillis: Long get() = SystemClock.elapsedRealtime()
    override val stallingTimeMillis: Long get() = System.currentTimeMillis()
}
