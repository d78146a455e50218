/*
 * Contract for a store that keeps validated and unvalidated events apart, selected by a flag, with
 * an optional callback reporting the result of a register call.
 */
package com.selvoro.horizonclient.storage

import com.selvoro.horizonclient.bus.EventQueueCallback
import com.selvoro.horizonclient.model.InternalEvent

interface EventStorage {

    fun register(
        actionsToPersist: Array<InternalEvent>,
        validated: Boolean,
        eventQueueCallback: EventQueueCallback? = null
    )

    fun count(validated: Boolean): Int

    fun hasEvents(validated: Boolean): Boolean

    fun takeEvents(limit: Int, validated: Boolean): List<InternalEvent>
}
