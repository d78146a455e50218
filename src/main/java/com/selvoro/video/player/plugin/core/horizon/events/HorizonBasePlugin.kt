package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.internal.HorizonEventSchema
import com.selvoro.video.player.internal.HorizonEventSender
import com.selvoro.video.player.internal.PlaybackMonitorPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback

/** Sends the player's events to Horizon as player-events, numbered in the order they are sent. */
internal open class HorizonBasePlugin(
    core: Core,
    private val horizonClientWrapper: HorizonEventSender,
    name: String
) : PlaybackMonitorPlugin(core, name) {

    private var counter = 0

    override fun onPlaybackChanged(playback: Playback) {
        attachPlayback(playback)
    }

    open fun attachPlayback(playback: Playback) {}

    /** The session the events belong to: the video session id of the active container. */
    fun currentSessionKey(): String? = getSessionId()

    open fun onEvent(event: String, value: String? = null, subject: String? = null) {
        horizonClientWrapper.send(
            HorizonEventSchema(getSessionId(), event, value, core.activePlayback?.position?.toInt(), ++counter, subject)
        )
    }
}
