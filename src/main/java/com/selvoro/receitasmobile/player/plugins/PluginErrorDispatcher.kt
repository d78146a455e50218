/*
 * Turns each playback ERROR event into an ErrorInfo for the listener, subscribing through
 * followPlayback from PlaybackBoundPlugin.
 */
package com.selvoro.receitasmobile.player.plugins

import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** Hands the errors of the playback to its listener. */
class PluginErrorDispatcher(core: Core, private val listener: Listener) : PlaybackBoundPlugin(core, name) {

    interface Listener {
        fun onErrorInfo(errorInfo: ErrorInfo)
    }

    /** Keys of its options in the player options. */
    enum class Option(val value: String) {
        IS_USER_ANONYMOUS("isUserAnonymous"),
    }

    init {
        // A null bundle is dropped. A missing code or message becomes an empty string, and the
        // last two ErrorInfo arguments are always null.
        followPlayback(listOf(Event.ERROR.value)) { bundle ->
            bundle?.let { listener.onErrorInfo(ErrorInfo(it.getString("code").orEmpty(), it.getString("message").orEmpty(), null, null)) }
        }
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginErrorDispatcher(it, listener) }
    }

    companion object {
        const val name = "pluginErrorDispatcher"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
