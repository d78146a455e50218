/*
 * Holds one batch of events plus the client metadata sent with it, and flattens everything into a
 * string-keyed map where each action becomes its own map.
 */
package app.analytics2

import com.selvoro.horizonclient.model.InternalEvent

internal data class Envelope(
    val horizonClientUUID: String,
    val horizonClientTenant: String,
    val horizonClientType: String,
    val horizonClientDeviceGroup: String,
    val horizonClientTs: Long,
    val horizonDispatchNumber: Long,
    val horizonActionCounter: Long,
    val actions: List<InternalEvent>
) {

    /**
     * Map keys match the property names; horizonEnvironment is always the fixed value "app" rather
     * than a field.
     */
    fun toMap(): Map<String, Any> = run {
        mapOf(
            "horizonClientType" to horizonClientType,
            "horizonClientTenant" to horizonClientTenant,
            "horizonClientUUID" to horizonClientUUID,
            "horizonClientTs" to horizonClientTs,
            "horizonClientDeviceGroup" to horizonClientDeviceGroup,
            "horizonDispatchNumber" to horizonDispatchNumber,
            "horizonActionCounter" to horizonActionCounter,
            "horizonEnvironment" to "app",
            "actions" to actions.map { it.toMap() }
        )
    }
}
