/*
 * Puts a subscription wall in front of the player. After the followed playback loads its resource,
 * a subscriber-only video is stopped and the hidden wall is shown, unless the USER_STATUS option
 * is LOGGED_IN. The wall's close button hands control to the listener.
 */
package com.selvoro.receitasmobile.player.plugins

import android.view.LayoutInflater
import android.view.View
import com.selvoro.receitasmobile.player.R
import com.selvoro.receitasmobile.player.model.CommonOption
import com.selvoro.receitasmobile.player.model.MediaRestriction
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.PlayerVideoInfo
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** The subscription wall: a video for subscribers only, asked for by a viewer not signed in, stops under it. */
class PluginSubscription(core: Core, private val listener: Listener) : PlaybackBoundPlugin(core, name) {

    interface Listener {
        fun onCloseRequested()
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_subscription, null).apply {
        visibility = View.GONE
        findViewById<View>(R.id.plugin_subscription_button_close).setOnClickListener { listener.onCloseRequested() }
    }

    init {
        followPlayback(listOf(InternalEvent.DID_LOAD_RESOURCE.value)) { bundle ->
            val videoInfo = bundle?.getParcelable<PlayerVideoInfo>("videoInfo") ?: return@followPlayback
            // The option is compared to the enum value itself. A missing status, or one stored as
            // any other object including a string, counts as not signed in.
            if (videoInfo.isSubscriberOnly && core.options[CommonOption.USER_STATUS.value] != MediaRestriction.UserStatus.LOGGED_IN) {
                core.activePlayback?.stop()
                view.visibility = View.VISIBLE
            }
        }
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginSubscription(it, listener) }
    }

    companion object {
        const val name = "pluginSubscription"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
