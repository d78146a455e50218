/*
 * Keeps a history of string-map events in AsyncStorage. Storing stamps each event with the clock's
 * time under "et". Loading returns only events at most four hours old, with the stamp removed.
 * Both operations hold one Mutex, so the load-append-save in storeEvent and the load-then-delete
 * in loadEvents never interleave. loadEvents deletes the stored list, so an event it returns is
 * not returned by a later call.
 */
package com.selvoro.video.player.internal

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

internal class EventHistoryStore( context: Context,
                                  private val clock: () -> Long = System::currentTimeMillis,
                                  private val storage: AsyncStorage<MutableList<MutableMap<String, String>>> = FileObjectStorage(
                                      context, "ga-event-data.bin")) {

    private val mutex = Mutex()

    suspend fun storeEvent(eventData: Map<String, String>) =
        mutex.withLock {
            val historyEvent = storage.load() ?: mutableListOf()
            val event = eventData.toMutableMap()
            // The stamp overwrites any "et" value the caller passed in.
            event["et"] = clock().toString()
            historyEvent.add(event)
            storage.save(historyEvent.toMutableList())
        }


    suspend fun loadEvents(): List<Map<String, String>> =
        mutex.withLock {
            val historyEvents = storage.load()
            storage.delete()
            historyEvents?.filter { event ->
                event.isRecent()
            }?.onEach {
                it.remove("et")
            } ?: emptyList()
        }

    private fun Map<String, String>.isRecent(): Boolean {
        // An event with no "et" counts as old and is dropped; for example, with et 1,000 and clock
        // 14,401,000 the difference is exactly 4 hours and the event is kept.
        return (this["et"]?.toLong()
            ?.let { eventTime -> (clock() - eventTime <= TimeUnit.HOURS.toMillis(4)) }
            ?: false)
    }

    companion object
}
