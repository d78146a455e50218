/*
 * Stops the active playback when the core reports that the app entered the background, but only if
 * background playback is disabled in the options or the device is a TV. Before stopping, it writes
 * the playback's selected audio, subtitle, position and DVR use into core.options. Saving runs
 * first so those values are read before stop() is called.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.InternalOption

import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

class StopDetectionPlugin(core: Core) :
    CorePlugin(core, name = PLUGIN_NAME) {

    companion object {
        private const val PLUGIN_NAME = "StopDetectionPlugin"
        private val pluginEntry = PluginEntry.Core(PLUGIN_NAME, ::StopDetectionPlugin)

        fun entry() = pluginEntry
    }

    init {
        listenTo(core, InternalEvent.DID_ENTER_BACKGROUND.value) {
            stopPlayback()
        }
    }

    private fun stopPlayback() {
        if (ActivityResolver.getDisableBackgroundPlayback(core.options) || PlatformUtils.isTv()) {
            saveState()
            core.activePlayback?.stop()
        }
    }

    private fun saveState() {
        val activePlayback = core.activePlayback ?: return
        // An IDLE playback writes nothing, so any options set earlier stay as they are.
        if (activePlayback.state != Playback.State.IDLE) {
            val audio = activePlayback.selectedAudio
            val subtitle = activePlayback.selectedSubtitle
            val position = activePlayback.position

            audio?.let { core.options[MeltariaOption.DEFAULT_AUDIO.value] = audio }
            // Unlike audio, this is written even when null, so having no subtitle selected
            // replaces any earlier default subtitle.
            core.options[MeltariaOption.DEFAULT_SUBTITLE.value] = subtitle

            // A position of 0 or less leaves any existing START_AT untouched; a larger one is
            // stored as an Int.
            if (position > 0) {
                core.options[MeltariaOption.START_AT.value] = position.toInt()
            }

            if (activePlayback.isDvrInUse) {
                core.options[InternalOption.RESTORE_LIVE_POSITION.value] = true
            }
        }
    }
}
