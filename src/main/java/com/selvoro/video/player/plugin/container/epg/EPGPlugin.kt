package com.selvoro.video.player.plugin.container.epg

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player controls issue.
class EPGPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "epgPlugin"
        val entry = PluginEntry.Container(name) { EPGPlugin(it) }
    }
}
