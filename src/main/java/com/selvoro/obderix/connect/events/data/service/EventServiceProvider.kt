/*
 * Builds a new EventServiceImpl over a new TimeoutHttpClient on every call.
 */
package com.selvoro.obderix.connect.events.data.service

import network.TimeoutHttpClient

internal class EventServiceProvider {
    fun provide(): EventService = EventServiceImpl(TimeoutHttpClient())
}
