package com.selvoro.video.player.plugin.container.stats

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

// Behaviour comes with the player ads and analytics issue.
class SessionStatsPlugin(container: Container) : ContainerPlugin(container, name) {
    companion object {
        const val name = "sessionStatsPlugin"
        val entry = PluginEntry.Container(name) { SessionStatsPlugin(it) }
    }
}
