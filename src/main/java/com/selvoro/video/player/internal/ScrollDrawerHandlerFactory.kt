/*
 * Builds a DrawerTouchController for a DrawerPlugin, pairing it with a scroll gesture helper bound
 * to the given Core.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.ScrollGestureHelper

internal class ScrollDrawerHandlerFactory : DrawerControllerFactory {
    override fun createDrawerController(
        drawerPlugin: DrawerPlugin,
        core: Core
    ): DrawerTouchController {
        // Each call creates a new ScrollGestureHelper, so every controller gets its own instance.
        return DrawerTouchController(drawerPlugin, ScrollGestureHelper(core))
    }
}
