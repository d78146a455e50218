/*
 * Keeps the video info of the last resource the playback loaded, and listens for error events on
 * the playback and on the active container. Once a session id is available, each error is sent
 * with its code and the client code that UnifiedErrorCode maps it to. It also carries the extra
 * data, the message, and the kind and id of the video in play.
 */
package com.selvoro.video.player.plugin.core.horizon.error

import android.os.Bundle
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.UnifiedErrorCode
import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonErrorSchema
import com.selvoro.video.player.internal.HorizonEventSender
import com.selvoro.video.player.internal.PlaybackMonitorPlugin
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

/** Sends the errors of the playback and its container to Horizon (player-errors), with the video they hit. */
internal class HorizonErrorPlugin(core: Core, private val sender: HorizonEventSender) : PlaybackMonitorPlugin(core, name) {

    /**
     * This is null until a resource loads; in that case kind is sent empty and id is sent as 0.
     */
    private var videoInfo: PlayerVideoInfo? = null

    override fun onPlaybackChanged(playback: Playback) {
        playbackListenerIds += listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { videoInfo = it?.getParcelable("videoInfo") }
        // listOfNotNull skips a missing container, and only the playback is then watched. The
        // container is taken when the playback changes, so a container made active later is not
        // watched by this call.
        playbackListenerIds += listOfNotNull(playback, core.activeContainer).map { listenTo(it, Event.ERROR.value, ::send) }
    }

    private fun send(error: Bundle?) {
        // A null bundle or a missing field becomes an empty string, so code, extra data and
        // message are never null in the schema. videoInfo is read inside the callback, so the send
        // uses whichever video info is current at send time.
        val code = error?.getString("code").orEmpty()
        whenSessionIdAvailable { sessionId ->
            sender.send(HorizonErrorSchema(sessionId, playerId, code, UnifiedErrorCode.getClientCode(code),
                error?.getString("extraData").orEmpty(), error?.getString("message").orEmpty(), videoInfo?.kind.orEmpty(), videoInfo?.id ?: 0))
        }
    }

    companion object {
        const val name = "horizonErrorPlugin"
        val entry = PluginEntry.Core(name) { HorizonErrorPlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
