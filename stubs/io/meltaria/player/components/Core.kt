// Stand-in for the Meltaria player framework's Core (outside code): options, containers, the active playback and the core plugins.
package io.meltaria.player.components

import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.core.CorePlugin
import java.util.UUID

class Core(options: Options) : BaseObject() {

    class Environment(val playerId: String = UUID.randomUUID().toString())

    val environment = Environment()

    /** Assigning the options (even the same object) tells everyone through DID_UPDATE_OPTIONS. */
    var options: Options = options
        set(value) {
            field = value
            trigger(InternalEvent.DID_UPDATE_OPTIONS.value)
        }

    val containers = mutableListOf<Container>()

    var activeContainer: Container? = null
        private set(value) {
            field = value
            trigger(InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value)
        }

    val activePlayback: Playback? get() = activeContainer?.playback

    val plugins: List<CorePlugin> = Loader.corePlugins(options.mimeType).map { it.factory(this) }

    /** Loads the options' source into the container, making one first. */
    fun load() {
        val container = containers.firstOrNull() ?: Container(options).also {
            containers.add(it)
            activeContainer = it
        }
        container.options = options
        // The core tells a coming load too (its plugins start a session on it), before the container does.
        trigger(InternalEvent.WILL_LOAD_SOURCE.value)
        val source = options.source
        if (source == null || !container.load(source, options.mimeType)) {
            trigger(Event.PLAYBACK_NOT_SUPPORTED.value)
            return
        }
        trigger(InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value)
    }

    fun destroy() {
        trigger(InternalEvent.WILL_DESTROY_VIEW.value)
        plugins.forEach { it.destroy() }
        containers.forEach { it.destroy() }
        containers.clear()
        stopListening()
    }
}
