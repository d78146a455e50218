package com.selvoro.video.player.plugin.container.ga

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class GAPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "gAPlugin"
        val entry = PluginEntry.Container(name) { GAPlugin(it) }
    }
}
