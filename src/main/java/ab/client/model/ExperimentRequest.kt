/*
 * Names an experiment to request; the impression flag is off by default.
 */
package ab.client.model

import app.pribenex.GloboPribeNex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized form uses the serial name given here in place of the Kotlin class name.
 */
@Serializable
@SerialName("com.selvoro.ab.client.sdk.api.model.ExperimentRequest")
data class ExperimentRequest(
    val name: String,
    val generateImpression: Boolean = false,
    val context: List<GloboPribeNex> = emptyList()
)
