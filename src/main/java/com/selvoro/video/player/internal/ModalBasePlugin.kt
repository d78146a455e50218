package com.selvoro.video.player.internal

import android.view.View
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.UICorePlugin

/**
 * An entry of the settings modal: [view] is its row in the modal, [detailView] the page its row opens.
 */
internal abstract class ModalBasePlugin(core: Core, name: String) : UICorePlugin(core, name) {

    open val detailView: View? = null

    /** Leaves the entry's page and closes the modal. */
    fun closePluginMainView() {
        detailView?.visibility = View.GONE
        core.trigger(InternalEvent.CLOSE_MODAL.value)
    }
}
