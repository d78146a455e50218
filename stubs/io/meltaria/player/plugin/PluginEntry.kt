// Stand-in for the Meltaria player framework's PluginEntry (outside code): a plugin's name and how it is made.
package io.meltaria.player.plugin

import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.plugin.core.CorePlugin

sealed class PluginEntry(val name: String) {
    class Core(name: String, val factory: (io.meltaria.player.components.Core) -> CorePlugin) : PluginEntry(name)
    class Container(name: String, val factory: (io.meltaria.player.components.Container) -> ContainerPlugin) :
        PluginEntry(name)
}
