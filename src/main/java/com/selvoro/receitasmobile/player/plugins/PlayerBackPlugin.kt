/*
 * Adds a back button to the player UI as a core plugin. The view is inflated from the player's
 * layout, pinned to the top-start corner, and forwards taps to Listener.onBackRequested. The
 * Builder makes the PluginEntry the player uses to create this plugin for a given Core, under the
 * name constant.
 */
package com.selvoro.receitasmobile.player.plugins

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.selvoro.receitasmobile.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The player's back button: asks the host to leave the video. */
class PlayerBackPlugin(core: Core, private val listener: Listener) : UICorePlugin(core, name) {

    /** What the player's navigation asks of its host; this button asks to go back. */
    interface Listener {
        fun onBackRequested()
        /**
         * Only onBackRequested must be implemented, and this plugin never calls the other two.
         */
        fun onPipRequested() {}
        fun onFullscreenRequested() {}
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_back_button, null).apply {
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.START)
        setOnClickListener { listener.onBackRequested() }
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PlayerBackPlugin(it, listener) }
    }

    companion object {
        const val name = "playerBackPlugin"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
