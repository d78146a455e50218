/*
 * Reports downloaded-video sessions to Horizon. Each time the core changes its active container, a
 * listener is added for that container's WILL_LOAD_SOURCE event. When a source is about to load
 * and the core's options carry the OFFLINE mime type, one session record marked as downloaded is
 * sent through the HorizonEventSender. The companion's entry builds the plugin with a sender over
 * the shared HorizonClient.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.PlayerMimeType

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

internal class HorizonOfflineSessionInfoPlugin(
    core: Core,
    private val horizonClientWrapper: HorizonEventSender
) : PlaybackMonitorPlugin(core, "horizonsessioninfoplugin") {

    init {
        listenTo(
            core,
            InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value
        ) {
            core.activeContainer?.let { container -> attachSessionInfoListener(container) }
        }
    }

    private fun attachSessionInfoListener(container: Container) {
        container.listenTo(
            container,
            InternalEvent.WILL_LOAD_SOURCE.value
        ) {
            this.core.options.let {
                // Online sources are skipped, so only offline sources lead to a send.
                if (it.mimeType == PlayerMimeType.OFFLINE.value) {
                    // disableAds is true only when the DISABLE_ADS option is exactly true.
                    // videoInfo casts the options' value without a check, so an offline source
                    // must carry a PlayerVideoInfo.
                    horizonClientWrapper.send(
                        HorizonSessionSchema(
                            videoSessionId = getSessionId(),
                            videoInfo = it.videoInfo,
                            playerId = playerId,
                            disableAds = PlayerOptionsChecker.isEnabled(it),
                            downloadedSession = true
                        )
                    )
                }
            }
        }
    }

    companion object {
        private val PLUGIN_ENTRY = PluginEntry.Core(
            "horizonsessioninfoofflineplugin"
        ) {
            HorizonOfflineSessionInfoPlugin(it, HorizonEventSender(PlaybackMonitorPlugin.getHorizonClient()))
        }

        val pluginEntry: PluginEntry.Core
            get() = PLUGIN_ENTRY
    }
}
