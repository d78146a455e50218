/*
 * Keeps a text view in step with the active playback's position and duration through
 * followPlayback, which moves to each new playback and runs the update once at binding.
 */
package com.selvoro.video.player.plugin.control

import android.widget.TextView
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval
import io.meltaria.player.plugin.PluginEntry

/** The time indicator: "position / duration" of the playback; empty for a live stream. */
class AndyTimeIndicatorPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    override val view: TextView = TextView(BaseObject.applicationContext)

    init {
        // Runs on position updates, readiness, seeks and stop, and once at each binding with a
        // null bundle that is ignored here; before any playback exists the text stays empty.
        followPlayback(listOf(Event.DID_UPDATE_POSITION.value, Event.READY.value, Event.DID_SEEK.value, Event.DID_STOP.value)) {
            val playback = core.activePlayback
            // Live streams show nothing, and so does a missing playback; otherwise both values go
            // through asTimeInterval and are joined by " / ".
            view.text = if (playback == null || playback.mediaType == Playback.MediaType.LIVE) "" else
                "${playback.position.asTimeInterval()} / ${playback.duration.asTimeInterval()}"
        }
    }

    companion object {
        const val name = "timeIndicator"
        val entry = PluginEntry.Core(name) { AndyTimeIndicatorPlugin(it) }
    }
}
