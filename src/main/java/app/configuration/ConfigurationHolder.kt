/*
 * Process-wide slot for the active ConfigurationProvider; reading it before any assignment throws.
 */
package app.configuration

object ConfigurationHolder {
    lateinit var configuration : ConfigurationProvider

    fun loadDefaultConfiguration() {
        configuration = NullConfigurationProvider()
    }
}
