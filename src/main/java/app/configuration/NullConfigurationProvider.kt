/*
 * Provider that supplies no configuration: both getters always return null, and
 * ConfigurationHolder installs it as the default.
 */
package app.configuration

import network.NetworkConfiguration
import analytics.AnalyticsConfiguration

class NullConfigurationProvider : ConfigurationProvider {
    override fun getAnalyticsConfiguration(): AnalyticsConfiguration? = null

    override fun getNetworkConfiguration(): NetworkConfiguration? = null
}
