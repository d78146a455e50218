// Stand-in for the Meltaria player framework's NerdStatsPlugin (outside code): the playback's technical figures over the video when the option enableNerdStats is on.
package io.meltaria.player.plugin.control

import android.view.View
import android.widget.TextView
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

class NerdStatsPlugin(core: Core) : UICorePlugin(core, name) {

    override val view: TextView = TextView(BaseObject.applicationContext).apply { visibility = View.GONE }

    private var playbackListenerId: String? = null

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            playbackListenerId?.let(::stopListening)
            playbackListenerId = core.activePlayback?.let { listenTo(it, Event.DID_UPDATE_POSITION.value) { update() } }
        }
    }

    private fun update() {
        val playback = core.activePlayback
        if (playback == null || core.options[OPTION] != true) return hide()
        view.text = listOf(
            "playback" to playback.name, "bitrate" to playback.bitrate, "bandwidth" to playback.bandwidth,
            "decoded frames" to playback.decodedFrames, "dropped frames" to playback.droppedFrames,
            "position" to playback.position, "duration" to playback.duration,
        ).joinToString("\n") { (label, value) -> "$label: ${value ?: "-"}" }
        show()
    }

    companion object {
        const val name = "nerdStats"
        private const val OPTION = "enableNerdStats"
        val entry = PluginEntry.Core(name) { NerdStatsPlugin(it) }
    }
}
