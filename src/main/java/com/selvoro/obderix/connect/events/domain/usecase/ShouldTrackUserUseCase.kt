/*
 * Decides whether the user is tracked. It reuses a stored flag when one exists, and otherwise asks
 * EventService using the user's id and stores the answer.
 */
package com.selvoro.obderix.connect.events.domain.usecase

import com.selvoro.obderix.connect.account.domain.usecase.GetObdeRixUseCase
import com.selvoro.obderix.connect.core.statemanager.StateManager
import com.selvoro.obderix.connect.events.data.service.EventService

internal class ShouldTrackUserUseCase(
    private val stateManager: StateManager,
    private val eventService: EventService,
    private val getObdeRix: GetObdeRixUseCase
) {
    suspend fun shouldTrack(): Boolean {
        // A stored decision is used before asking the service.
        stateManager.get(SHOULD_TRACK_KEY, Boolean::class.java)?.let { return it }

        // Without an id the result is false and nothing is stored, so a later call asks again.
        val obdeRix = getObdeRix.execute() ?: return false

        return eventService.fetchShouldTrack(obdeRix).track.also {
            stateManager.set(SHOULD_TRACK_KEY, it)
        }
    }

    companion object {
        private const val SHOULD_TRACK_KEY = "SHOULD TRACK KEY"
    }
}
