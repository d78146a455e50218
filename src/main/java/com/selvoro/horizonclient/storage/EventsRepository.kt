/*
 * Keeps two in-memory FIFO queues of event records, one for validated and one for unvalidated
 * events, and mirrors every change into roomRepository. register trims the target queue to
 * maxEvents and schedules deletion of the dropped ids, then persistToRoom inserts the batch and
 * appends it to memory only after the insert succeeds. takeEvents polls from the head of a queue
 * and schedules deletion of what it took. Construction starts recoverFromRoom, which refills the
 * queues from stored records. All roomRepository work runs in coroutines launched on the
 * dispatcher, so count and hasEvents reflect only the queues at that moment.
 */
package com.selvoro.horizonclient.storage

import com.selvoro.horizonclient.bus.EventQueueCallback
import com.selvoro.horizonclient.model.InternalEvent
import entity.EventRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.HorizonLogger
import room.RoomRepository
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max

class EventsRepository(
    private val maxEvents: Int,
    private val roomRepository: RoomRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val logger: HorizonLogger? = null
) : EventStorage {

    /**
     * Work is launched here and never awaited, so register, takeEvents and deleteEvents return
     * before roomRepository has finished.
     */
    private val scope = CoroutineScope(dispatcher)

    private val validatedEvents: ConcurrentLinkedQueue<EventRecord> = ConcurrentLinkedQueue()
    private val unvalidatedEvents: ConcurrentLinkedQueue<EventRecord> = ConcurrentLinkedQueue()

    init {
        // Recovery is asynchronous, so the queues can read as empty just after construction until
        // getAll returns.
        recoverFromRoom()
    }

    override fun count(validated: Boolean): Int {
        return if (validated) {
            // The size of a ConcurrentLinkedQueue walks the whole queue. A batch whose insert is
            // still pending is not counted yet.
            validatedEvents.count()
        } else {
            unvalidatedEvents.count()
        }
    }

    override fun hasEvents(validated: Boolean): Boolean {
        return if (validated) {
            validatedEvents.isNotEmpty()
        } else {
            unvalidatedEvents.isNotEmpty()
        }
    }

    /**
     * Example with maxEvents 5 and 3 queued records: a batch of 4 drops max(0, 3 + 4 - 5) = 2 of
     * the oldest records. A batch of 7 clears the queue, deleting all 3 ids, and keeps only its
     * first 5 events, after which max(0, 0 + 5 - 5) = 0 more are dropped.
     */
    override fun register(
        actionsToPersist: Array<InternalEvent>,
        validated: Boolean,
        eventQueueCallback: EventQueueCallback?
    ) {
        val toDelete = mutableListOf<String>()
        var eventsToPersist = actionsToPersist
        val destinationQueue = if (validated) {
            validatedEvents
        } else {
            unvalidatedEvents
        }

        // A batch larger than the limit replaces the whole queue and is cut down to the limit
        if (eventsToPersist.size > maxEvents) {
            destinationQueue.forEach { toDelete.add(it.id) }
            destinationQueue.clear()
            eventsToPersist = eventsToPersist.sliceArray(0 until maxEvents)
        }

        // Drop the oldest events so the queue stays within maxEvents
        val numberOfEventsToRemove = max(
            0,
            destinationQueue.size + eventsToPersist.size - maxEvents
        )

        for (i in 0 until numberOfEventsToRemove) {
            // Another thread may have drained the queue since the size was read, so a null poll is
            // skipped.
            val record = destinationQueue.poll() ?: continue
            toDelete.add(record.id)
        }

        // The deletion and the insert run in separate coroutines, so their completion order is not
        // fixed on a multi-threaded dispatcher.
        deleteEvents(toDelete)
        persistToRoom(eventsToPersist, validated, eventQueueCallback)
    }

    /**
     * Returns fewer than limit events when the queue runs short, and an empty list when limit is
     * zero or less. Taken events leave memory immediately and their deletion is scheduled at once,
     * so the caller keeps the only copy.
     */
    override fun takeEvents(
        limit: Int,
        validated: Boolean,
    ): List<InternalEvent> {
        val takenEvents: MutableList<EventRecord> = mutableListOf()

        for (i in 0 until limit) {
            val takenEvent: EventRecord? = if (validated) {
                validatedEvents.poll()
            } else {
                unvalidatedEvents.poll()
            }

            if (takenEvent != null) {
                takenEvents.add(takenEvent)
            }
        }

        val eventIds = takenEvents.map { it.id }
        deleteEvents(eventIds)

        return takenEvents.map { it.event }
    }

    /**
     * A failure is only logged. The in-memory queues have already changed by the time this runs.
     */
    fun deleteEvents(eventIds: List<String>) {
        scope.launch {
            try {
                roomRepository.delete(eventIds)
                logger?.info("EventsRepository", "Events deleted ids: $eventIds")
            } catch (e: Exception) {
                logger?.error(
                    "EventsRepository",
                    "could not delete events. ${e.message}.",
                    e
                )
            }
        }
    }

    /**
     * If the insert throws, the events never reach the queue, and onError receives the exception
     * message, which may be null.
     */
    fun persistToRoom(
        actionsToPersist: Array<InternalEvent>,
        validated: Boolean,
        eventQueueCallback: EventQueueCallback?
    ) {
        scope.launch {
            try {
                val events = actionsToPersist.map {
                    EventRecord(event = it, validated = validated)
                }

                roomRepository.insert(events)

                if (validated) {
                    validatedEvents.addAll(events)
                } else {
                    unvalidatedEvents.addAll(events)
                }

                // Events registered while this insert was pending may push the queue past maxEvents
                val destinationQueue = if (validated) validatedEvents else unvalidatedEvents
                val overflowIds = mutableListOf<String>()
                // Example: with maxEvents 5 and the queue at 7 after addAll, the loop polls the 2
                // oldest records.
                while (destinationQueue.size > maxEvents) {
                    val record = destinationQueue.poll() ?: break
                    overflowIds.add(record.id)
                }
                if (overflowIds.isNotEmpty()) {
                    deleteEvents(overflowIds)
                }

                // onSuccess is called only after the insert, the append and any trimming have
                // finished.
                eventQueueCallback?.onSuccess()
            } catch (e: Exception) {
                logger?.error(
                    "EventsRepository",
                    "could not persist ${
                    if (validated) "" else "unvalidated"
                    } events. ${e.message}.",
                    e
                )

                eventQueueCallback?.onError(e.message)
            }
        }
    }

    fun recoverFromRoom() {
        scope.launch {
            try {
                val eventsInRoom = roomRepository.getAll()
                // Records are split by their stored validated flag, and each group goes to its own
                // queue.
                val recoveredEvents = eventsInRoom.groupBy { it.validated }

                // A record already in memory (registered while this read Room, or by an earlier
                // recovery) is not added twice; clearing instead would drop the ones registered meanwhile.
                recoveredEvents[true]?.also {
                    validatedEvents.addAll(it.filter { record -> validatedEvents.none { queued -> queued.id == record.id } })
                }

                recoveredEvents[false]?.also {
                    unvalidatedEvents.addAll(it.filter { record -> unvalidatedEvents.none { queued -> queued.id == record.id } })
                }
            } catch (e: Exception) {
                logger?.error(
                    "EventsRepository",
                    "could not recover events. ${e.message}.",
                    e
                )
            }
        }
    }

    companion object
}
