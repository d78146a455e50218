/*
 * Wraps an Event with an action time and an action id, both fixed when the instance is made, so
 * queueing the same instance again keeps them. schemaId, schemaVersion and properties read through
 * to the Event for validation.
 */
package com.selvoro.horizonclient.model

import app.analytics2.Event
import java.util.UUID

/**
 * One action as the client queues and uploads it: the event and when it happened.
 */
class InternalEvent internal constructor(
    internal val event: Event,
    val actionTs: Long = System.currentTimeMillis(),
    val actionId: String = UUID.randomUUID().toString()
) {
    val schemaId get() = event.schemaId
    val schemaVersion get() = event.schemaVersion
    val properties get() = event.properties

    fun toMap(): Map<String, Any?> = mapOf(
        "actionId" to actionId,
        "actionTs" to actionTs,
        "schemaId" to event.schemaId,
        "schemaVersion" to event.schemaVersion,
        "contentType" to event.contentType,
        "url" to event.url,
        "referer" to event.referer,
        "properties" to event.properties,
        "relationId" to event.relationId,
        "user" to event.user
    )

    /**
     * Names only the schema and the action id, leaving the properties out.
     */
    override fun toString() = "InternalEvent(${event.schemaId}-${event.schemaVersion}, $actionId)"
}
