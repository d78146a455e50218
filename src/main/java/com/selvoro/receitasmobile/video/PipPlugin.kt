/*
 * Adds a picture-in-picture button to the player core. The Builder's entry creates one PipPlugin
 * per Core, and that plugin's inflated view forwards each click to the Listener.
 */
package com.selvoro.receitasmobile.video

import android.view.LayoutInflater
import android.view.View
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The player's picture-in-picture button. */
class PipPlugin(core: Core, private val listener: Listener) : UICorePlugin(core, name) {

    interface Listener {
        fun onPipClicked()
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_pip_button, null).apply {
        setOnClickListener { listener.onPipClicked() }
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PipPlugin(it, listener) }
    }

    companion object {
        const val name = "pipPlugin"

        /**
         * Returns the Builder; its build() gives the PluginEntry that is registered with the
         * player.
         */
        fun getInstance(listener: Listener) = Builder(listener)
    }
}
