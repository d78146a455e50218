/*
 * Serializable reply carrying a token string and a list of chosen-experiment entries, under a
 * fixed serial name.
 */
package ab.client.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvoro.ab.client.sdk.api.model.ChooseResponse")
internal data class ChooseResponse(
    val glbExpIdToken: String,
    val experiments: List<ChosenExperimentResponse>
)
