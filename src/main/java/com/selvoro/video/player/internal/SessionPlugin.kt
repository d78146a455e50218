/*
 * On each change of active playback, it drops its WILL_PLAY listener on the old playback and adds
 * one on the new playback. This way only the current playback writes the session id.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

/** Keeps the id of the last video session that started playing in LastSessionStore. */
class SessionPlugin(core: Core) : CorePlugin(core, name) {

    private var playbackListenerId: String? = null

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            // Without this, earlier playbacks would keep overwriting the stored id.
            playbackListenerId?.let { stopListening(it) }
            playbackListenerId = core.activePlayback?.let { playback ->
                listenTo(playback, Event.WILL_PLAY.value) {
                    // Nothing is written when there is no active container or metrics session.
                    core.activeContainer?.sharedData?.metricsSession?.let { LastSessionStore.lastSessionId = it.videoSessionId }
                }
            }
        }
    }

    companion object {
        const val name = "sessionPlugin"
        val entry = PluginEntry.Core(name) { SessionPlugin(it) }
    }
}
