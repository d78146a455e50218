package com.selvoro.video.player.plugin.control

import android.widget.ImageButton
import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The play/pause button: pauses a playing video, plays any other; its icon follows the playback. */
class AndyPlayButton(core: Core) : UICorePlugin(core, name) {

    override val view: ImageButton = ImageButton(BaseObject.applicationContext).apply {
        setOnClickListener { toggle() }
    }

    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun toggle() {
        val playback = core.activePlayback ?: return
        if (playback.state == Playback.State.PLAYING) playback.pause() else playback.play()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach(::stopListening)
        playbackListenerIds = core.activePlayback?.let { playback ->
            listOf(Event.PLAYING, Event.DID_PAUSE, Event.DID_STOP, Event.DID_COMPLETE)
                .map { listenTo(playback, it.value) { updateIcon() } }
        }.orEmpty()
        updateIcon()
    }

    private fun updateIcon() {
        val playing = core.activePlayback?.state == Playback.State.PLAYING
        view.setImageResource(if (playing) R.drawable.ic_baseline_pause_32 else R.drawable.ic_baseline_play_32)
        view.contentDescription = BaseObject.applicationContext.getString(if (playing) R.string.player_pause else R.string.player_play)
    }

    companion object {
        const val name = "playButton"
        val entry = PluginEntry.Core(name) { AndyPlayButton(it) }
    }
}
