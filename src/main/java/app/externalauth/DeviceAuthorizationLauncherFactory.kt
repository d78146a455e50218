package app.externalauth

import android.content.Context

class DeviceAuthorizationLauncherFactory(
    private val context: Context
) {

    /**
     * The launcher uses the default settings from ObdeRixSettingsHolder.
     */
    fun createLauncher(): DeviceAuthorizationLauncher {
        return DeviceAuthorizationLauncherImpl(context)
    }
}
