package com.selvoro.video.player.plugin.core.horizon.events

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class HorizonContainerPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "horizonContainerPlugin"
        val entry = PluginEntry.Container(name) { HorizonContainerPlugin(it) }
    }
}
