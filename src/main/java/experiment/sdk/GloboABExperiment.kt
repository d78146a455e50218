/*
 * Describes one experiment to request; the serial name fixes its serialized type regardless of
 * package.
 */
package experiment.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvoro.ab.client.sdk.model.GloboABExperiment")
data class GloboABExperiment(
    val name: String,
    val generateImpression: Boolean = false,
    val context: Map<String, String> = emptyMap()
)
