/*
 * Serializable request listing experiments to resolve, with user and token identifiers that
 * default to empty strings.
 */
package ab.client.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvoro.ab.client.sdk.api.model.GloboABChooseRequest")
class GloboABChooseRequest(
    val experiments: List<ExperimentRequest>,
    val userId: String = "",
    val glbExpIdToken: String = "",
    val hsIdToken: String = "",
)
