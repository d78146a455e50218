/*
 * Shows a start-over button while the active playback has DVR and the active container's EPG
 * plugin knows a current program, rechecking on play, on each position update and at binding. A
 * tap seeks the playback back to that program's start.
 */
package com.selvoro.video.player.plugin.control

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.container.epg.EPGPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** On a live video with DVR, starts the program on air over: a tap seeks to the program's start. */
class StartOverPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    /**
     * Looked up on every read, so it follows the active container. It is null when there is no
     * container or no EPG plugin.
     */
    private val epg get() = core.activeContainer?.plugins?.filterIsInstance<EPGPlugin>()?.firstOrNull()

    override val view: Button = Button(BaseObject.applicationContext).apply {
        setText(R.string.player_start_over)
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END)
        setOnClickListener { startOver() }
    }

    init {
        followPlayback(listOf(Event.PLAYING.value, Event.DID_UPDATE_POSITION.value)) {
            if (core.activePlayback?.isDvrAvailable == true && epg?.currentProgram != null) show() else hide()
        }
    }

    private fun startOver() {
        // Each missing piece, whether playback, program or current date, ends the tap without a
        // seek.
        val playback = core.activePlayback ?: return
        val program = epg?.currentProgram ?: return
        val currentDate = playback.currentDate ?: return
        // The start time is divided by 1000, currentDate is subtracted and the result is clamped
        // at 0. For example, startTime 1,000,000,000 with currentDate 999,400 gives 600. A
        // currentDate past the start gives a negative number, which becomes 0.
        playback.seek((program.startTime / 1000 - currentDate).toInt().coerceAtLeast(0))
    }

    companion object {
        const val name = "startOverPlugin"
        val entry = PluginEntry.Core(name) { StartOverPlugin(it) }
    }
}
