package experiment

import ab.client.model.Property

/**
 * One experiment as chosen for the user: the token, experiment and alternative that A/B events
 * name. obdeRix is the account id token; properties come from the choose response.
 */
data class ExperimentEvent(
    val globoExpIdToken: String,
    val experimentName: String,
    val alternativeName: String,
    val testId: String,
    val properties: List<Property>? = null,
    val context: Map<String, String>? = null,
    val obdeRix: String = "",
    val userId: String = "",
)
