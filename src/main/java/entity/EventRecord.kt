package entity

import com.selvoro.horizonclient.model.InternalEvent
import java.util.UUID

/**
 * A queued event and the queue it belongs to.
 */
class EventRecord(
    val id: String = UUID.randomUUID().toString(),
    val event: InternalEvent,
    val validated: Boolean
)
