/*
 * Puts a cast button at the top end of the player and passes cast connection callbacks to the
 * app's Listener. The plugin registers with CastManager when it is built and unregisters in
 * destroy, so each instance has to be destroyed to leave the manager's listeners. A click opens
 * the cast SDK's device list. A connection made there reaches the listener, and so does a
 * disconnection.
 */
package com.selvoro.receitasmobile.player.plugins

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.cast2.CastDevice2
import com.selvoro.receitasmobile.player.R
import com.selvoro.receitasmobile.video.cast.CastManager
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

/**
 * The player's cast button: it opens the cast SDK's device list. A device connected there is the
 * one the screen casts to ([Listener.onCastDeviceSelected]); its disconnection ends the cast.
 */
class PluginCast(core: Core, private val listener: Listener) : UICorePlugin(core, name), GlobocastConnectionListener {

    interface Listener {
        fun onCastDeviceSelected(castDevice: CastDevice2)
        fun onCastDeviceConnected(castDevice: CastDevice2)
        fun onCastDisconnected()
    }

    /**
     * The view is inflated with no parent, so the layout's own root params are dropped and new
     * FrameLayout params are set here. The 56dp end margin is converted to pixels by density: at
     * 2.0 that is 56 × 2.0 = 112 px, truncated by toInt.
     */
    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_cast_button, null).apply {
        // at the top end, left of the share button
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END)
            .apply { marginEnd = (56 * resources.displayMetrics.density).toInt() }
        setOnClickListener { ViewRouters.requireInstance().deviceListRouter.showDeviceList() }
    }

    init {
        CastManager.requireInstance().addConnectionListener(this)
    }

    /**
     * The listener hears connected first and selected second, both with the same device.
     */
    override fun onConnected(device: CastDevice2) {
        listener.onCastDeviceConnected(device)
        listener.onCastDeviceSelected(device)
    }

    override fun onDisconnected() = listener.onCastDisconnected()

    override fun destroy() {
        CastManager.requireInstance().removeConnectionListener(this)
        super.destroy()
    }

    /**
     * Gives the player a plugin entry under name. Its factory builds a PluginCast for whatever
     * core it is handed, and every plugin built shares this listener.
     */
    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginCast(it, listener) }
    }

    companion object {
        const val name = "pluginCast"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
