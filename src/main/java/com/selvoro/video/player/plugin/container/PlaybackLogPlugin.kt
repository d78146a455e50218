package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.internal.PlayerLogger
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

/** Logs the playback's events (all but the position updates) with its name and position. */
class PlaybackLogPlugin(container: Container) : ContainerPlugin(container, name) {

    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach { stopListening(it) }
        val playback = container.playback ?: return
        playbackListenerIds = Event.values().filter { it != Event.DID_UPDATE_POSITION }.map { event ->
            listenTo(playback, event.value) { PlayerLogger.info(name, "${playback.name} ${event.value} at ${playback.position}") }
        }
    }

    companion object {
        const val name = "playbackLog"
        val entry = PluginEntry.Container(name) { PlaybackLogPlugin(it) }
    }
}
