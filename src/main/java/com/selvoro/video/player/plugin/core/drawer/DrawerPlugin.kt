package com.selvoro.video.player.plugin.core.drawer

import android.view.View
import android.widget.FrameLayout
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.UICorePlugin

// Behaviour comes with the player controls issue.
open class DrawerPlugin(core: Core, name: String) : UICorePlugin(core, name) {
    override val view: View = FrameLayout(BaseObject.applicationContext)
}
