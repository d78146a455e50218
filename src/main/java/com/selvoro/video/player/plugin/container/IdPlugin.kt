package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Registered by PluginRegistry under this name; nothing in the tree gives it work of its own.
class IdPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "idPlugin"
        val entry = PluginEntry.Container(name) { IdPlugin(it) }
    }
}
