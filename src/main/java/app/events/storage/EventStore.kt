/*
 * Suspending persistence for EventRecord lists: load all, save a batch, delete by id.
 */
package app.events.storage

import events.EventRecord

interface EventStore {
    suspend fun loadEvents(): List<EventRecord>

    suspend fun saveEvents(events: List<EventRecord>)

    suspend fun deleteEvents(ids: List<String>)
}
