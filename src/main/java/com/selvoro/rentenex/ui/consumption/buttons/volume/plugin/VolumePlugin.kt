package com.selvoro.rentenex.ui.consumption.buttons.volume.plugin

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

/**
 * The player's volume: the playing core's plugin is the button's observer, and it takes the
 * button's current state whenever its video is about to play.
 */
class VolumePlugin(core: Core, private val listener: VolumeButtonListener) : CorePlugin(core, name), VolumeObserver {

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            core.activePlayback?.let { playback ->
                listenTo(playback, Event.WILL_PLAY.value) {
                    listener.setObserver(this)
                    listener.onButtonClick()
                }
            }
        }
    }

    override fun onMuted() {
        core.activePlayback?.volume = 0f
    }

    override fun onUnmuted() {
        core.activePlayback?.volume = 1f
    }

    override fun destroy() {
        listener.clearObserver(this)
        super.destroy()
    }

    companion object {
        const val name = "volume_plugin"

        fun build(listener: VolumeButtonListener) = PluginEntry.Core(name) { VolumePlugin(it, listener) }
    }
}
