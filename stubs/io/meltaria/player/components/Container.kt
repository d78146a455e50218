// Stand-in for the Meltaria player framework's Container (outside code): holds one playback, its plugins and shared data.
package io.meltaria.player.components

import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.shared.SharedData

class Container(var options: Options) : BaseObject() {

    var playback: Playback? = null
        private set

    val sharedData = SharedData()

    val plugins: List<ContainerPlugin> = Loader.containerPlugins(options.mimeType).map { it.factory(this) }

    /** Picks the first registered playback that plays [source]; false when none does. */
    fun load(source: String, mimeType: String?): Boolean {
        trigger(InternalEvent.WILL_LOAD_SOURCE.value)
        val entry = Loader.playbacks.firstOrNull { it.supportsSource(source, mimeType) } ?: return false
        playback?.destroy()
        playback = entry.factory(source, mimeType, options)
        trigger(InternalEvent.DID_CHANGE_PLAYBACK.value)
        return true
    }

    fun destroy() {
        plugins.forEach { it.destroy() }
        playback?.destroy()
        playback = null
        stopListening()
    }
}
