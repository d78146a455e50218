package events

/**
 * A row of events_table: the event as JSON and whether it passed its schema.
 */
class EventRecord(
    val id: String,
    val events: String,
    val validated: Boolean
)
