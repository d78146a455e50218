package com.selvoro.video.player.plugin.container.horizon

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class HorizonPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "horizonPlugin"
        val entry = PluginEntry.Container(name) { HorizonPlugin(it) }
    }
}
