/*
 * Declares the two suspending calls the event flow makes to the monitoring backend: asking whether
 * to track a user, and posting an event.
 */
package com.selvoro.obderix.connect.events.data.service

import com.selvoro.obderix.connect.events.data.model.EventParameters
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.data.model.ShouldTrackResponse

internal interface EventService {
    suspend fun fetchShouldTrack(glbId: String): ShouldTrackResponse
    suspend fun sendEvent(action: MonitoringAction, message: String, parameters: EventParameters)
}
