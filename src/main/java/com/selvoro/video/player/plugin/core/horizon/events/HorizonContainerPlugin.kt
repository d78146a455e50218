/*
 * Whenever the core reports a new active container, stops the listeners set on the previous
 * container. It then listens on the new one for five ad events: period start and end, break start
 * and end, and a tap on the display container. Each of these is sent through onEvent with only its
 * name. A container that is already active when the plugin is built is not watched until the next
 * change.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** Sends the active container's stream-ad events (ad periods and breaks, taps on the ad) to Horizon. */
internal class HorizonContainerPlugin(core: Core, sender: HorizonEventSender) : HorizonBasePlugin(core, sender, name) {

    /**
     * These are the ids of the listeners on the current container. The list is replaced whole on
     * each change, so no container is listened to twice.
     */
    private var containerListenerIds = emptyList<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) {
            // Without this step, events from a container that is no longer active would still be
            // sent.
            containerListenerIds.forEach { stopListening(it) }
            // With no active container, the list becomes empty and nothing is watched until the
            // next change.
            containerListenerIds = core.activeContainer?.let { container ->
                listOf(InternalEvent.DID_START_DAI_AD_PERIOD, InternalEvent.DID_END_DAI_AD_PERIOD, InternalEvent.DID_START_DAI_AD_BREAK,
                    InternalEvent.DID_END_DAI_AD_BREAK, InternalEvent.DID_TAP_DAI_DISPLAY_CONTAINER)
                    .map { event -> listenTo(container, event.value) { onEvent(event.value) } }
            }.orEmpty()
        }
    }

    companion object {
        const val name = "horizonContainerPlugin"
        val entry = PluginEntry.Core(name) { HorizonContainerPlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
