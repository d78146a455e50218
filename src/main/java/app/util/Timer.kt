/*
 * CountdownTimer posts a self-repeating Runnable to a Handler on the main Looper. The listener
 * field is read on every tick, so a listener set after start still gets the later ticks.
 */
package app.util

import android.os.Handler
import android.os.Looper

/** A timer on the main thread that calls its listener every interval until stopped. */
interface Timer {
    fun setListener(listener: TimeoutListener)
    fun start(id: String, ms: Long)
    fun stop()

    fun interface TimeoutListener {
        fun onTimeout(scheduler: Timer, id: String)
    }

    class CountdownTimer(private val interval: Long) : Timer {
        private val handler = Handler(Looper.getMainLooper())
        private var listener: TimeoutListener? = null
        private var tick: Runnable? = null

        override fun setListener(listener: TimeoutListener) {
            this.listener = listener
        }

        override fun start(id: String, ms: Long) {
            // Cancels any running schedule first, so a timer has at most one pending tick.
            stop()
            // A zero or negative ms falls back to the constructor's interval, e.g. start("a", 0)
            // with interval 1000 ticks every 1000 ms.
            val period = if (ms > 0) ms else interval
            val runnable = object : Runnable {
                override fun run() {
                    // The next tick is posted before the listener runs, so a listener that calls
                    // stop() removes that pending tick and the timer ends.
                    handler.postDelayed(this, period)
                    listener?.onTimeout(this@CountdownTimer, id)
                }
            }
            tick = runnable
            handler.postDelayed(runnable, period)
        }

        override fun stop() {
            tick?.let { handler.removeCallbacks(it) }
            tick = null
        }
    }
}
