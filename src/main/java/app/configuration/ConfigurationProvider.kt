/*
 * Contract for supplying analytics and network configuration; either getter may return null.
 */
package app.configuration

import network.NetworkConfiguration
import analytics.AnalyticsConfiguration

interface ConfigurationProvider {
    fun getAnalyticsConfiguration(): AnalyticsConfiguration?
    fun getNetworkConfiguration(): NetworkConfiguration?
}
