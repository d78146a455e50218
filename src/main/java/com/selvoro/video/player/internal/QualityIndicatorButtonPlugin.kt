/*
 * Shows a text label whose visibility and text follow the active playback's video height, checked
 * again on every PLAYING and position update. The height comes from the ExoPlayer that
 * PlaybackPlayerResolver finds.
 */
package com.selvoro.video.player.internal

import android.view.View
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** The quality indicator: "HD" while the video plays at 720 lines or more, "SD" below; hidden without video. */
internal class QualityIndicatorButtonPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    override val view: TextView = TextView(BaseObject.applicationContext).apply { visibility = View.GONE }

    init {
        followPlayback(listOf(Event.PLAYING.value, Event.DID_UPDATE_POSITION.value)) { update() }
    }

    private fun update() {
        // The height is 0 without an active playback, without an ExoPlayer, or before a video size
        // is known.
        val height = core.activePlayback?.let(PlaybackPlayerResolver::resolve)?.videoSize?.height ?: 0
        // A height of 0 hides the label.
        view.visibility = if (height > 0) View.VISIBLE else View.GONE
        // For example, 1080 and 720 give HD, and 480 gives SD.
        view.setText(if (height >= HD_HEIGHT) R.string.player_quality_hd else R.string.player_quality_sd)
    }

    companion object {
        const val name = "qualityIndicator"
        private const val HD_HEIGHT = 720
        val entry = PluginEntry.Core(name) { QualityIndicatorButtonPlugin(it) }
    }
}
