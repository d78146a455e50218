/*
 * Builds the set of core event names to listen to: four fixed names, passed through an overridable
 * filter that subclasses can use to add or remove names.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.Event

internal abstract class CoreEventFilter {

    open fun filterCoreEvents(coreEventsToListen: MutableSet<String>) = coreEventsToListen

    fun getCoreEventsToListen(): Set<String> = filterCoreEvents(
        mutableSetOf(
        PlayerEvent.AUTHORIZED.value,
        Event.DID_UPDATE_POSTER.value,
        Event.REQUEST_POSTER_UPDATE.value,
        Event.PLAYBACK_NOT_SUPPORTED.value
    )
    )
}
