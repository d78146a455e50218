package com.selvoro.receitasmobile.player.plugins

import android.view.LayoutInflater
import android.view.View
import app.cast2.CastDevice2
import com.selvoro.receitasmobile.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The player's cast button; the device picker and the session come with the cast SDK. */
class PluginCast(core: Core, private val listener: Listener) : UICorePlugin(core, name) {

    interface Listener {
        fun onCastDeviceSelected(castDevice: CastDevice2)
        fun onCastDeviceConnected(castDevice: CastDevice2)
        fun onCastDisconnected()
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_cast_button, null)

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginCast(it, listener) }
    }

    companion object {
        const val name = "pluginCast"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
