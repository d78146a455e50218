package com.selvoro.video.player.plugin.core.horizon.error

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

// Behaviour comes with the player ads and analytics issue.
class HorizonErrorPlugin(core: Core) : CorePlugin(core, name) {
    companion object {
        const val name = "horizonErrorPlugin"
        val entry = PluginEntry.Core(name) { HorizonErrorPlugin(it) }
    }
}
