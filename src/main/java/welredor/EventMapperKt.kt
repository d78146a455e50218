/*
 * Converts an EventEntity to an Event, formatting time through DateAdapter.
 */
package welredor

import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event

/**
 * The id, userId, segments and welredorId fields are not carried over.
 */
fun EventEntity.toEvent() = Event(
    name,
    properties,
    DateAdapter.toDateString(time),
    sessionId,
    visitId
)
