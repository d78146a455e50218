package com.selvoro.video.player.plugin.control.skipButton.plugin

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.VideoInfo2
import com.selvoro.video.player.plugin.container.Cuepoint
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core

/**
 * A button shown while the video is inside the part that starts at the cue point named
 * [cuepointName] and ends at the next cue point; a tap seeks to that end.
 */
abstract class SkipButton(core: Core, name: String, private val cuepointName: String, label: Int) :
    PlaybackBoundPlugin(core, name) {

    private var range: Pair<Int, Int>? = null

    override val view: Button = Button(BaseObject.applicationContext).apply {
        setText(label)
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        setOnClickListener {
            range?.let { (_, end) -> core.activePlayback?.seek(end) }
            hide()
        }
    }

    init {
        followPlayback(listOf(InternalEvent.DID_LOAD_RESOURCE.value, Event.DID_UPDATE_POSITION.value, Event.DID_SEEK.value)) { bundle ->
            bundle?.getParcelable<VideoInfo2>("videoInfo")?.let { range = rangeOf(it.cuepoints) }
            update()
        }
    }

    private fun rangeOf(cuepoints: List<Cuepoint>): Pair<Int, Int>? {
        val sorted = cuepoints.sortedBy { it.at }
        val start = sorted.indexOfFirst { it.name == cuepointName }.takeIf { it >= 0 } ?: return null
        val end = sorted.getOrNull(start + 1) ?: return null
        return sorted[start].at to end.at
    }

    private fun update() {
        val position = core.activePlayback?.position ?: return hide()
        val inRange = range?.let { (start, end) -> position >= start && position < end } ?: false
        if (inRange) show() else hide()
    }
}
