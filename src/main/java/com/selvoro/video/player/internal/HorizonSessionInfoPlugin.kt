/*
 * Sends a Horizon session record for each loaded video: when a playback emits its resource-loaded
 * event carrying a PlayerVideoInfo, the plugin waits for the session id and then builds and sends
 * a HorizonSessionSchema. The listener is attached per playback, after the base class handles the
 * change, and its id is kept in playbackListenerIds.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonSessionInfoPlugin(
    core: Core,
    private val horizonClientWrapper: HorizonEventSender
) : PlaybackMonitorPlugin(core, "horizonsessioninfoplugin") {

    companion object {
        val PLUGIN_ENTRY: PluginEntry.Core = PluginEntry.Core("horizonsessioninfoplugin") { core ->
            HorizonSessionInfoPlugin(core, HorizonEventSender(PlaybackMonitorPlugin.getHorizonClient()))
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        super.onPlaybackChanged(playback)
        playbackListenerIds.add(
            listenTo(
                playback,
                InternalEvent.DID_LOAD_RESOURCE.value
            ) {
                (it?.getParcelable<PlayerVideoInfo>("videoInfo"))?.let { videoInfo -> sendVideoInfoWhenAvailable(videoInfo) }
            }
        )
    }

    private fun sendVideoInfoWhenAvailable(videoInfo: PlayerVideoInfo) {
        whenSessionIdAvailable {  sendSessionInfo(it, videoInfo) }
    }

    private fun sendSessionInfo(id: String, videoInfo: PlayerVideoInfo) {
        val schema = HorizonSessionSchema(
            videoSessionId = id,
            videoInfo = videoInfo,
            playerId = playerId,
            disableAds = shouldSendInfo(),
            downloadedSession = false
        )
        horizonClientWrapper.send(schema)
    }

    private fun shouldSendInfo() = PlayerOptionsChecker.isEnabled(core.options)
}
