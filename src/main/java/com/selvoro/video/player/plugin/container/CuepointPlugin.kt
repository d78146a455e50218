package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player controls issue.
class CuepointPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "cuepointPlugin"
        val entry = PluginEntry.Container(name) { CuepointPlugin(it) }
    }
}
