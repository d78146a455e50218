/*
 * Abstracts creating a PluginLifecycle controller that ties a DrawerPlugin to a player Core.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import io.meltaria.player.components.Core

internal interface DrawerControllerFactory {
    fun createDrawerController(drawerPlugin: DrawerPlugin, core: Core): PluginLifecycle
}
