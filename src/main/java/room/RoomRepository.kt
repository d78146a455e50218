/*
 * Stores and loads event records through EventStore, turning each record's event into JSON on the
 * way in and back into an event on the way out.
 */
package room

import app.events.storage.EventStore
import app.json.InternalEventJsonMapper
import entity.EventRecord

/**
 * Keeps event records in Room, the event as JSON.
 */
class RoomRepository(private val eventStore: EventStore) {

    /**
     * One mapper per repository serves both directions.
     */
    private val mapper = InternalEventJsonMapper()

    /**
     * Each entity record is rebuilt as an events.EventRecord, keeping its id and validated flag
     * and serialising the event.
     */
    suspend fun insert(records: List<EventRecord>) =
        eventStore.saveEvents(records.map { events.EventRecord(it.id, mapper.toJson(it.event), it.validated) })

    suspend fun delete(ids: List<String>) = eventStore.deleteEvents(ids)

    /**
     * Reverses insert by parsing the stored JSON back into the entity's event.
     */
    suspend fun getAll(): List<EventRecord> =
        eventStore.loadEvents().map { EventRecord(it.id, mapper.fromJson(it.events), it.validated) }
}
