/*
 * Serializable entry for one chosen experiment with its name, alternative and test id; its
 * property list may be null, not only empty.
 */
package ab.client.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvoro.ab.client.sdk.api.model.ChosenExperimentResponse")
internal data class ChosenExperimentResponse(
    val name: String,
    val alternative: String,
    val testId: String,
    val properties: List<Property>?
)
