/*
 * From construction on, listens on the core for six events: fullscreen requested and exited,
 * picture in picture entered and left, and the app going to the background and back. Each one is
 * sent through onEvent under its own name.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** Sends the core's events (fullscreen, picture in picture, background and foreground) to Horizon. */
internal class HorizonCorePlugin(core: Core, sender: HorizonEventSender) : HorizonBasePlugin(core, sender, name) {

    /**
     * The two lists hold different event types, so each is mapped to its string values before they
     * are joined. The same name is then used both to listen and to send.
     */
    init {
        (listOf(Event.REQUEST_FULLSCREEN, Event.EXIT_FULLSCREEN, Event.DID_ENTER_PIP, Event.DID_EXIT_PIP).map { it.value } +
            listOf(InternalEvent.DID_ENTER_BACKGROUND, InternalEvent.DID_ENTER_FOREGROUND).map { it.value })
            .forEach { event -> listenTo(core, event) { onEvent(event) } }
    }

    companion object {
        const val name = "horizonCorePlugin"
        val entry = PluginEntry.Core(name) { HorizonCorePlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
