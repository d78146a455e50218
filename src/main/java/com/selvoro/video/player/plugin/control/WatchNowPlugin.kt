/*
 * Shows a watch-now button while the active playback is live, has DVR and is behind the live edge,
 * rechecking on each position update, seek and binding. A tap seeks to the playback's duration.
 */
package com.selvoro.video.player.plugin.control

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.utils.isInLiveEdge

/** On a live video watched behind the live moment, a tap goes back to the live moment. */
class WatchNowPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    override val view: Button = Button(BaseObject.applicationContext).apply {
        setText(R.string.thumb_seek_watch_now)
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END)
        // The duration is truncated by toInt before seeking; with no active playback the tap does
        // nothing.
        setOnClickListener { core.activePlayback?.let { it.seek(it.duration.toInt()) } }
    }

    init {
        followPlayback(listOf(Event.DID_UPDATE_POSITION.value, Event.DID_SEEK.value)) {
            val playback = core.activePlayback
            // All three checks must hold; with no playback the first one already fails, because
            // the null-aware read gives null.
            if (playback?.mediaType == Playback.MediaType.LIVE && playback.isDvrAvailable && !playback.isInLiveEdge) show() else hide()
        }
    }

    companion object {
        const val name = "watchNowPlugin"
        val entry = PluginEntry.Core(name) { WatchNowPlugin(it) }
    }
}
