/*
 * Holds one event's schema, content and properties; only user can be reassigned after
 * construction.
 */
package app.analytics2

internal data class Event(

    val schemaId: String,
    val schemaVersion: String,
    val contentType: String,
    val url: Any,
    val referer: String,
    val properties: Map<String, Any>,
    val relationId: String?,
    var user: Map<String, String>?
)
