package com.selvoro.horizonclient.config

/**
 * The Horizon hosts: schemas are read from horizonSchemasHost, event batches go to horizonEventsHost.
 */
enum class HorizonEnvironment(val horizonSchemasHost: String, val horizonEventsHost: String) {
    PRODUCTION("https://schemas.horizon.example", "https://events.horizon.example")
}
