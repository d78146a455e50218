/*
 * Overlays the player while casting. It starts hidden; on connection it writes the device's name
 * into its text view and shows itself, and on disconnection it hides. Like the cast button, it
 * joins CastManager's connection listeners in init and leaves them in destroy. Taps anywhere on it
 * go to onPlayerTapped, and taps on the close button go to onCastClosed instead.
 */
package com.selvoro.receitasmobile.player.plugins

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.cast2.CastDevice2
import com.selvoro.receitasmobile.player.R
import com.selvoro.receitasmobile.video.cast.CastManager
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener

/** The screen over the player while the video plays on a cast device (naming it); hidden until then. */
class PluginCastBlockScreen(core: Core, private val listener: Listener) : UICorePlugin(core, name),
    GlobocastConnectionListener {

    interface Listener {
        fun onCastClosed()
        fun onPlayerTapped()
        fun onVideoIdChanged(videoId: String)
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_cast, null).apply {
        visibility = View.GONE
        setOnClickListener { listener.onPlayerTapped() }
        // The close button's own click listener takes its taps, so those taps never reach the
        // overlay's onPlayerTapped.
        findViewById<View>(R.id.plugin_cast_button_close).setOnClickListener { listener.onCastClosed() }
    }

    init {
        CastManager.requireInstance().addConnectionListener(this)
    }

    override fun onConnected(device: CastDevice2) {
        view.findViewById<TextView>(R.id.plugin_cast_text_view_target).text = device.name
        show()
    }

    override fun onDisconnected() = hide()

    override fun destroy() {
        CastManager.requireInstance().removeConnectionListener(this)
        super.destroy()
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginCastBlockScreen(it, listener) }
    }

    companion object {
        const val name = "pluginCastBlockScreen"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
