package com.selvoro.video.player.internal

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

// Behaviour comes with the player ads and analytics issue.
class SessionPlugin(core: Core) : CorePlugin(core, name) {
    companion object {
        const val name = "sessionPlugin"
        val entry = PluginEntry.Core(name) { SessionPlugin(it) }
    }
}
