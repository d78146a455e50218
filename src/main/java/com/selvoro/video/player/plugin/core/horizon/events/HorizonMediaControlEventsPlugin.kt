/*
 * From construction on, listens on the core for the media control being shown or hidden, quick
 * seeks, and the drawer being shown or hidden. Each of these is sent by name. Media-session
 * actions are sent too, with the action from the event data as the value.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

/** Sends what the viewer does with the media control (showing it, quick seeks, the drawer, media-session actions) to Horizon. */
internal class HorizonMediaControlEventsPlugin(core: Core, sender: HorizonEventSender) : HorizonBasePlugin(core, sender, name) {

    /**
     * The first list comes from the meltaria library's InternalEvent. The second comes from the
     * player's own InternalEvent, which is imported under a different name because both types
     * share the name InternalEvent.
     */
    init {
        (listOf(InternalEvent.WILL_SHOW_MEDIA_CONTROL.value, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) +
            listOf(PlayerInternalEvent.DID_QUICK_SEEK, PlayerInternalEvent.DID_SHOW_DRAWER, PlayerInternalEvent.DID_HIDE_DRAWER).map { it.value })
            .forEach { event -> listenTo(core, event) { onEvent(event) } }
        // A null bundle, or one without an action, sends the event with a null value.
        listenTo(core, Event.MEDIA_SESSION_ACTION.value) { onEvent(Event.MEDIA_SESSION_ACTION.value, it?.getString(EventData.ACTION.value)) }
    }

    companion object {
        const val name = "horizonMediaControlEventsPlugin"
        val entry = PluginEntry.Core(name) { HorizonMediaControlEventsPlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
