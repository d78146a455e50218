/*
 * Gives each source load its own metrics session: on the core's will-load-source event, the active
 * container receives a new MetricsSession when the options pass the VIDEO_ID/OFFLINE mime-type
 * check, or null otherwise, and the options' video session id is set to match.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.PlayerMimeType

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

internal class MetricsSessionPlugin(core: Core) : CorePlugin(core, name = "MetricsSessionPlugin") {
    init {
        listenTo(core, InternalEvent.WILL_LOAD_SOURCE.value) {
            core.activeContainer?.let(::attachMetricsSession)
        }
    }

    private fun attachMetricsSession(container: Container) {
        container.sharedData.metricsSession =
            if (shouldCreateSession()) MetricsSession()
            else null

        // Runs in both cases, so a load without a session also sets the id to null.
        container.options.setVideoSessionId(container.sharedData.metricsSession?.videoSessionId)
    }

    private fun shouldCreateSession(): Boolean = VideoInfoResolver.hasMimeType(
        core.options,
        PlayerMimeType.VIDEO_ID,
        PlayerMimeType.OFFLINE
    )

    companion object {
        private val PLUGIN_ENTRY = PluginEntry.Core("MetricsSessionPlugin", ::MetricsSessionPlugin)

        val pluginEntry: PluginEntry.Core
            get() = PLUGIN_ENTRY
    }
}
