/*
 * Serializable pair of a string key and a string value.
 */
package ab.client.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvoro.ab.client.sdk.api.model.Property")
data class Property(val key: String, val value: String)
