package com.selvoro.video.player.plugin.container.horizon

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Registered by PluginRegistry under this name; nothing in the tree gives it work of its own.
class HorizonPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "horizonPlugin"
        val entry = PluginEntry.Container(name) { HorizonPlugin(it) }
    }
}
