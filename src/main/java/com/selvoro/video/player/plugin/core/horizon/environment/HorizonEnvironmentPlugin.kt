package com.selvoro.video.player.plugin.core.horizon.environment

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

// Behaviour comes with the player ads and analytics issue.
class HorizonEnvironmentPlugin(core: Core) : CorePlugin(core, name) {
    companion object {
        const val name = "horizonEnvironmentPlugin"
        val entry = PluginEntry.Core(name) { HorizonEnvironmentPlugin(it) }
    }
}
