// Stand-in for the Meltaria player framework's UICorePlugin (outside code): a core plugin with a view that the player shows.
package io.meltaria.player.plugin.core

import android.view.View
import io.meltaria.player.components.Core

open class UICorePlugin(core: Core, name: String = "") : CorePlugin(core, name) {

    open val view: View? = null

    open fun show() {
        view?.visibility = View.VISIBLE
    }

    open fun hide() {
        view?.visibility = View.GONE
    }
}
