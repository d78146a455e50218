/*
 * Carries one event reported against an experiment alternative, as a serializable data class.
 */
package ab.client.model

import app.pribenex.GloboPribeNex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When fields are absent in input, the nullable ids become empty strings and the context becomes
 * an empty list.
 */
@Serializable
@SerialName("com.selvoro.ab.client.sdk.api.model.EventRequest")
data class EventRequest(
    val glbExpIdToken: String,
    val userId: String? = "",
    val hsIdToken: String? = "",
    val alternative: String,
    val event: String,
    val testId: String,
    val experiment: String,
    val context: List<GloboPribeNex> = emptyList()
)
