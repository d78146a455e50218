/*
 * Holds per-instance client settings (device group, tenant, environment and an optional
 * advertising id) plus shared constants: batch and retry limits, timeouts in milliseconds, and
 * fixed names for the topic, schema path, platform and storage areas.
 */
package app.horizon.config

import com.selvoro.horizonclient.config.HorizonEnvironment

class HorizonConfig(
    val deviceGroup: String,
    val tenant: String,
    val environment: HorizonEnvironment,
    val advertisingId: String?
) {
    companion object {
        const val maxBatchSize = 100
        const val maxRetries = 10
        /**
         * 8 * 1000 gives 8000 ms; unlike the Long timing values below, this one is an Int.
         */
        const val connectTimeoutMillis = 8 * 1000
        const val uploadIntervalMillis: Long = 10 * 1000
        const val requestTimeoutMillis: Long = 10 * 1000
        const val flushIntervalMillis: Long = 5 * 1000
        const val eventTopic = "event"
        const val schemasPath = "schemas"
        const val platform = "android"
        const val actionsStorageName = "actions-storage"
        const val unvalidatedActionsStorageName = "unvalidated-actions-storage"
        const val idKey = "id"
        const val horizonSchemasStorageName = "horizon-schemas-storage"
        const val anonymousTokenStorageName = "anonymous-token-storage"
    }
}
