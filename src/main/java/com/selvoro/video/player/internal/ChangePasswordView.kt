package com.selvoro.video.player.internal

import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

// Registered by PluginRegistry under this name; nothing in the tree gives it work of its own.
internal class ChangePasswordView(core: Core) : CorePlugin(core, name) {
    companion object {
        const val name = "changePasswordView"
        val entry = PluginEntry.Core(name) { ChangePasswordView(it) }
    }
}
