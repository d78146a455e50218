/*
 * Hides the other UI plugins' views from accessibility services while the drawer is shown, and
 * gives them back when it hides, reacting to the drawer's show and hide events on the core.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin
import io.meltaria.player.plugin.core.UICorePlugin

/** While the drawer is open, the controls behind it are left out of accessibility. */
class DrawerAccessibilityPlugin(core: Core) : CorePlugin(core, name) {

    init {
        listenTo(core, InternalEvent.DID_SHOW_DRAWER.value) { setControlsAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) }
        listenTo(core, InternalEvent.DID_HIDE_DRAWER.value) { setControlsAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) }
    }

    /**
     * Goes over the UI core plugins registered at call time and skips any DrawerPlugin, subclasses
     * included, so the drawer itself stays reachable. Plugins without a view are passed over.
     * NO_HIDE_DESCENDANTS also hides each view's children, and AUTO hands the decision back to the
     * system.
     */
    private fun setControlsAccessibility(importance: Int) = core.plugins.filterIsInstance<UICorePlugin>()
        .filter { it !is DrawerPlugin }
        .forEach { it.view?.importantForAccessibility = importance }

    companion object {
        const val name = "drawerAccessibilityPlugin"
        val entry = PluginEntry.Core(name) { DrawerAccessibilityPlugin(it) }
    }
}
