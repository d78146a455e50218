/*
 * Shows a fixed live label only while the active playback reports a live media type, rechecking it
 * when the playback is ready, when it plays and at each binding.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import android.widget.TextView
import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

/** The live indicator, shown while a live stream plays. */
class LiveIndicatorPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    override val view: TextView = TextView(BaseObject.applicationContext).apply { setText(R.string.player_live) }

    init {
        followPlayback(listOf(Event.READY.value, Event.PLAYING.value)) {
            // With no active playback the null-aware read gives null, which is not LIVE, so the
            // label is gone.
            view.visibility = if (core.activePlayback?.mediaType == Playback.MediaType.LIVE) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val name = "liveIndicator"
        val entry = PluginEntry.Core(name) { LiveIndicatorPlugin(it) }
    }
}
