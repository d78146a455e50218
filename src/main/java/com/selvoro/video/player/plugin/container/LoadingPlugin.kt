package com.selvoro.video.player.plugin.container

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** The loading spinner: shown from the request to play and while the playback stalls, until it plays, pauses, stops or fails. */
class LoadingPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    override val view: ProgressBar = ProgressBar(BaseObject.applicationContext).apply {
        isIndeterminate = true
        contentDescription = context.getString(R.string.player_loading)
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
    }

    init {
        // At binding both run, the second last, so the spinner starts hidden.
        followPlayback(listOf(Event.WILL_PLAY.value, Event.STALLING.value)) { show() }
        followPlayback(listOf(Event.PLAYING, Event.DID_PAUSE, Event.DID_STOP, Event.ERROR, Event.DID_COMPLETE).map { it.value }) { hide() }
    }

    companion object {
        const val name = "loading"
        val entry = PluginEntry.Core(name) { LoadingPlugin(it) }
    }
}
