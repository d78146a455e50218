/*
 * Stops a container's playback once it has stayed paused for 30 minutes: a pause posts a delayed
 * stop on the main thread, and a play or a stop cancels it. When the container swaps its playback,
 * the old playback's listeners and any pending stop are dropped before the new playback is bound.
 */
package com.selvoro.video.player.plugin.container

import android.os.Handler
import android.os.Looper
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

/** A playback left paused too long is stopped, which ends its session. */
class PauseTooLongPlugin(container: Container) : ContainerPlugin(container, name) {

    private val handler = Handler(Looper.getMainLooper())
    private val stop = Runnable { container.playback?.stop() }
    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        // The runnable stops whatever playback the container holds when it runs, so a stale pause
        // listener would stop the new playback.
        playbackListenerIds.forEach { stopListening(it) }
        handler.removeCallbacks(stop)
        // A container without a playback stays unbound until the next DID_CHANGE_PLAYBACK.
        val playback = container.playback ?: return
        playbackListenerIds = listOf(
            listenTo(playback, Event.DID_PAUSE.value) { handler.postDelayed(stop, MAX_PAUSE_MS) },
            listenTo(playback, Event.WILL_PLAY.value) { handler.removeCallbacks(stop) },
            listenTo(playback, Event.DID_STOP.value) { handler.removeCallbacks(stop) },
        )
    }

    override fun destroy() {
        handler.removeCallbacks(stop)
        super.destroy()
    }

    companion object {
        const val name = "pauseTooLongPlugin"
        /**
         * 30 * 60,000 ms gives 1,800,000 ms, which is 30 minutes.
         */
        private const val MAX_PAUSE_MS = 30 * 60_000L
        val entry = PluginEntry.Container(name) { PauseTooLongPlugin(it) }
    }
}
