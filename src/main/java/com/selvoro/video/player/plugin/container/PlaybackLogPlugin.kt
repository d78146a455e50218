package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class PlaybackLogPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "playbackLog"
        val entry = PluginEntry.Container(name) { PlaybackLogPlugin(it) }
    }
}
