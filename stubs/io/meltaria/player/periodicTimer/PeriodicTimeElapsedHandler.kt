// Stand-in for the Meltaria player framework's PeriodicTimeElapsedHandler (outside code): runs an action every interval on the main thread.
package io.meltaria.player.periodicTimer

import android.os.Handler
import android.os.Looper

class PeriodicTimeElapsedHandler(private val interval: Long, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            action()
            handler.postDelayed(this, interval)
        }
    }

    fun start() {
        cancel()
        handler.postDelayed(tick, interval)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
