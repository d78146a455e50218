/*
 * Shows a generic error screen over the player when the followed playback sends ERROR with a
 * bundle. The view starts hidden. On the error, the ErrorPlayer inside it is set to the generic
 * type and built before the view is made visible. Its back image tells the listener to dismiss the
 * video.
 */
package com.selvoro.receitasmobile.player.plugins

import android.view.LayoutInflater
import android.view.View
import com.selvoro.playkit.errorplayer.ErrorPlayer
import com.selvoro.playkit.errorplayer.Type
import com.selvoro.receitasmobile.player.R
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** The player error screen over the player when the playback fails; back dismisses the video. */
class PluginPlayerError(core: Core, private val listener: Listener) : PlaybackBoundPlugin(core, name) {

    interface Listener {
        fun onDismissVideo()
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.plugin_block_screen_by_player_error, null).apply {
        visibility = View.GONE
        findViewById<View>(R.id.plugin_block_screen_by_player_error_image_view_back).setOnClickListener { listener.onDismissVideo() }
    }

    init {
        // An ERROR without a bundle leaves the screen as it is. Each ERROR that has a bundle
        // builds the same ErrorPlayer again.
        followPlayback(listOf(Event.ERROR.value)) { bundle ->
            if (bundle != null) {
                view.findViewById<ErrorPlayer>(R.id.plugin_block_screen_by_player_error_error_player).type(Type.GENERIC).build()
                view.visibility = View.VISIBLE
            }
        }
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginPlayerError(it, listener) }
    }

    companion object {
        const val name = "pluginPlayerError"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
