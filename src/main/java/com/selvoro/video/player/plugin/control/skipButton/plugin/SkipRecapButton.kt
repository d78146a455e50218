package com.selvoro.video.player.plugin.control.skipButton.plugin

import com.selvoro.video.player.R
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** Skips the recap of earlier episodes: shown from the "recap" cue point to the next one. */
class SkipRecapButton(core: Core) : SkipButton(core, name, "recap", R.string.player_skip_recap) {
    companion object {
        const val name = "skipRecapButton"
        val entry = PluginEntry.Core(name) { SkipRecapButton(it) }
    }
}
