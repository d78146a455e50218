// Stands in for the audience SDK's engine event model (com.welredor.android, not served).
package com.welredor.android.engine.model

data class Event(
    val name: String,
    val properties: Map<String, Any>,
    val time: String,
    val sessionId: String?,
    val visitId: String?
)
