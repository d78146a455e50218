package com.selvoro.video.player.plugin.control.skipButton.plugin

import com.selvoro.video.player.R
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** Skips the opening: shown from the "opening" cue point to the next one. */
class SkipOpeningButton(core: Core) : SkipButton(core, name, "opening", R.string.player_skip_opening) {
    companion object {
        const val name = "skipOpeningButton"
        val entry = PluginEntry.Core(name) { SkipOpeningButton(it) }
    }
}
