package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class PauseTooLongPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "pauseTooLongPlugin"
        val entry = PluginEntry.Container(name) { PauseTooLongPlugin(it) }
    }
}
