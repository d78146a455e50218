package com.selvoro.video.player.plugin.control

import android.view.View
import android.view.ViewGroup
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** A black backdrop under the video and controls while the player is in fullscreen, so nothing of the page shows around them. */
class FullscreenPlaceholderPlugin(core: Core) : UICorePlugin(core, name) {

    override val view: View = View(BaseObject.applicationContext).apply {
        setBackgroundColor(android.graphics.Color.BLACK)
        visibility = View.GONE
    }

    init {
        listenTo(core, Event.REQUEST_FULLSCREEN.value) {
            (view.parent as? ViewGroup)?.takeIf { it.indexOfChild(view) != 0 }?.let {
                it.removeView(view)
                it.addView(view, 0)
            }
            show()
        }
        listenTo(core, Event.EXIT_FULLSCREEN.value) { hide() }
    }

    companion object {
        const val name = "fullscreenPlaceholder"
        val entry = PluginEntry.Core(name) { FullscreenPlaceholderPlugin(it) }
    }
}
