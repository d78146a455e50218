package com.selvoro.video.player.plugin.control

import android.os.Bundle
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.UICorePlugin

/** A control that follows events of the core's active playback, moving to each new playback. */
abstract class PlaybackBoundPlugin(core: Core, name: String) : UICorePlugin(core, name) {

    private var playbackListenerIds = emptyList<String>()

    /** Listens to [events] of the active playback (now and after every change), calling [onEvent] also once at binding. */
    protected fun followPlayback(events: List<String>, onEvent: (Bundle?) -> Unit) {
        val bind = {
            playbackListenerIds.forEach(::stopListening)
            playbackListenerIds = core.activePlayback?.let { playback -> events.map { listenTo(playback, it, onEvent) } }.orEmpty()
            onEvent(null)
        }
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bind() }
        bind()
    }
}
