package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.plugin.container.hits.HitsPlugin
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry

/** A live (simulcast) stream keeps counting on the hits service: a hit every minute while it plays. */
class SimulcastPingPlugin(container: Container) : HitsPlugin(container, name) {

    private val timer = PeriodicTimeElapsedHandler(PING_INTERVAL_MS) {
        if (container.playback?.state == Playback.State.PLAYING) hit()
    }

    override fun onPlaying() {
        if (container.playback?.mediaType == Playback.MediaType.LIVE) timer.start()
    }

    override fun destroy() {
        timer.cancel()
        super.destroy()
    }

    companion object {
        const val name = "simulcastPingPlugin"
        private const val PING_INTERVAL_MS = 60_000L
        val entry = PluginEntry.Container(name) { SimulcastPingPlugin(it) }
    }
}
