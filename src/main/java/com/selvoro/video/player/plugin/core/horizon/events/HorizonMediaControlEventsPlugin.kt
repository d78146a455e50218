package com.selvoro.video.player.plugin.core.horizon.events

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

// Behaviour comes with the player ads and analytics issue.
class HorizonMediaControlEventsPlugin(core: Core) : CorePlugin(core, name) {
    companion object {
        const val name = "horizonMediaControlEventsPlugin"
        val entry = PluginEntry.Core(name) { HorizonMediaControlEventsPlugin(it) }
    }
}
