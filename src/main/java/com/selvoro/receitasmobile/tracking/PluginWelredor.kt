/*
 * A player core plugin that sends one video-tracking hit through WelredorManager when playback
 * starts. On each change of the active playback, it registers a one-time PLAYING listener on the
 * new playback. The hit is therefore sent at the first PLAYING of each playback, not on later
 * resumes. getPlugin supplies the entry that builds the plugin for a core.
 */
package com.selvoro.receitasmobile.tracking

import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.player.model.CommonOption
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

/** Tells the audience tracker which video the page plays, when it starts playing. */
class PluginWelredor(core: Core) : CorePlugin(core, name) {

    init {
        // Listens on the core rather than on a playback, since playbacks get replaced; a null
        // active playback registers nothing.
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            core.activePlayback?.let { playback -> once(Event.PLAYING.value, { trackVideo() }, playback) }
        }
    }

    private fun trackVideo() {
        // Video id, title and kind come from the core's options as strings, or null when absent.
        // An empty glbId is sent as null, and the screen is always Screen.VIDEO.
        WelredorManager.getInstance().trackVideo(
            null,
            core.options[CommonOption.VIDEO_ID.value]?.toString(),
            core.options[CommonOption.TITLE.value]?.toString(),
            Screen.VIDEO.value,
            core.options[CommonOption.KIND.value]?.toString(),
            AuthManager.glbId.ifEmpty { null },
            AuthManager.isLoggedGlobo,
        )
    }

    companion object {
        const val name = "pluginWelredor"

        /**
         * Each core built with this entry gets its own plugin instance, made with that core.
         */
        fun getPlugin() = PluginEntry.Core(name) { PluginWelredor(it) }
    }
}
