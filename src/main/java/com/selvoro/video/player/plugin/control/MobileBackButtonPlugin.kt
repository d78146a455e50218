/*
 * Offers a back button that triggers REQUEST_EXIT_PLAYER on the core when tapped. The button shows
 * only while the back-button option is true, and it is rechecked whenever the core's options
 * change.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import android.widget.ImageButton
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The back button, shown when the option enableBackButton is on: asks the host to leave the player. */
class MobileBackButtonPlugin(core: Core) : UICorePlugin(core, name) {

    override val view: ImageButton = ImageButton(BaseObject.applicationContext).apply {
        setImageResource(R.drawable.ic_arrow_back)
        contentDescription = context.getString(R.string.player_back)
        setOnClickListener { core.trigger(PlayerEvent.REQUEST_EXIT_PLAYER.value) }
    }

    init {
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value) { update() }
        // Applies the options already set at construction; the listener above covers only later
        // updates.
        update()
    }

    private fun update() {
        // Only a Boolean true shows it: a missing key, false, or a non-Boolean value such as the
        // string "true" all hide it.
        view.visibility = if (core.options[PlayerOption.ENABLE_BACK_BUTTON.value] == true) View.VISIBLE else View.GONE
    }

    companion object {
        const val name = "mobileBackButtonPlugin"
        val entry = PluginEntry.Core(name) { MobileBackButtonPlugin(it) }
    }
}
