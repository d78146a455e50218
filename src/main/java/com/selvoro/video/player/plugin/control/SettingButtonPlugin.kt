/*
 * Provides an image button with the platform's manage icon and a localised description; a tap
 * triggers OPEN_MODAL on the core, the event Modal listens to in order to open.
 */
package com.selvoro.video.player.plugin.control

import android.widget.ImageButton
import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The settings button of the media control: opens the settings modal. */
class SettingButtonPlugin(core: Core) : UICorePlugin(core, name) {

    override val view: ImageButton = ImageButton(BaseObject.applicationContext).apply {
        setImageResource(android.R.drawable.ic_menu_manage)
        contentDescription = BaseObject.applicationContext.getString(R.string.player_settings)
        // This button keeps no state; opening and closing belong to the listeners of the modal
        // events.
        setOnClickListener { core.trigger(InternalEvent.OPEN_MODAL.value) }
    }

    companion object {
        const val name = "settingButton"
        val entry = PluginEntry.Core(name) { SettingButtonPlugin(it) }
    }
}
