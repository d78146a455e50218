package com.selvoro.video.player.plugin.control

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

// Behaviour comes with the player controls issue.
class DrawerAccessibilityPlugin(core: Core) : CorePlugin(core, name) {
    companion object {
        const val name = "drawerAccessibilityPlugin"
        val entry = PluginEntry.Core(name) { DrawerAccessibilityPlugin(it) }
    }
}
