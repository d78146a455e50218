package com.selvoro.video.player.plugin.control

import android.widget.ImageButton
import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.FullscreenButton
import io.meltaria.player.plugin.core.UICorePlugin

/** The fullscreen button: asks the player to enter fullscreen, or to leave it when in fullscreen. */
class AndyFullscreenButton(core: Core) : UICorePlugin(core, FullscreenButton.name) {

    private var fullscreen = false

    override val view: ImageButton = ImageButton(BaseObject.applicationContext).apply {
        setOnClickListener {
            core.trigger(if (fullscreen) Event.EXIT_FULLSCREEN.value else Event.REQUEST_FULLSCREEN.value)
        }
    }

    init {
        listenTo(core, Event.REQUEST_FULLSCREEN.value) { update(true) }
        listenTo(core, Event.EXIT_FULLSCREEN.value) { update(false) }
        update(false)
    }

    private fun update(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        view.setImageResource(if (fullscreen) android.R.drawable.ic_menu_close_clear_cancel else android.R.drawable.ic_menu_crop)
        view.contentDescription = BaseObject.applicationContext.getString(
            if (fullscreen) R.string.player_exit_fullscreen else R.string.player_enter_fullscreen
        )
    }

    companion object {
        val entry = PluginEntry.Core(FullscreenButton.name) { AndyFullscreenButton(it) }
    }
}
