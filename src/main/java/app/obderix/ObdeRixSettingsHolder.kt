/*
 * Process-wide holder of a single settings object. getSettings and settings throw until
 * updateSettings or setSettings has run; isInitialized reports whether either has.
 */
package app.obderix

import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings

object ObdeRixSettingsHolder {

    private lateinit var obdeRixSettings: ObdeRixConnectSettings

    // Replacing the settings keeps the device token of the previous ones
    fun updateSettings(obdeRixSettings: ObdeRixConnectSettings) {
        if (isInitialized) {
            // The old token is read before the swap, and it is then written onto the caller's new
            // object, which mutates that object.
            val token = this.obdeRixSettings.deviceToken

            this.obdeRixSettings = obdeRixSettings
            this.obdeRixSettings.deviceToken = token
        }
        else {
            this.obdeRixSettings = obdeRixSettings
        }
    }

    fun getSettings(): ObdeRixConnectSettings {
        return obdeRixSettings
    }

    @get:JvmName("currentSettings")
    val settings: ObdeRixConnectSettings
        get() = obdeRixSettings

    /**
     * Unlike updateSettings, this replaces the settings outright, so the new object's own device
     * token is kept.
     */
    fun setSettings(settings: ObdeRixConnectSettings) {
        this.obdeRixSettings = settings
    }

    val isInitialized: Boolean
        get() = this::obdeRixSettings.isInitialized
}
