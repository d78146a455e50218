package com.selvoro.video.player.plugin.container.youbora

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class YouboraPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "youboraPlugin"
        val entry = PluginEntry.Container(name) { YouboraPlugin(it) }
    }
}
