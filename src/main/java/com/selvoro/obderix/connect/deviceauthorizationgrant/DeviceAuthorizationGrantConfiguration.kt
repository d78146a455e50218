/*
 * Builds the device-activation URL for one environment by appending the auto-activate path to the
 * host that hostProvider picks.
 */
package com.selvoro.obderix.connect.deviceauthorizationgrant

import com.selvoro.obderix.connect.core.model.ObdeRixEnvironment
import com.selvoro.receitasmobile.core.ServerSettings

class DeviceAuthorizationGrantConfiguration(private val environment: ObdeRixEnvironment) {

    // Builds the activation host for the configured environment
    var hostProvider: () -> StringBuilder = {
        when (environment) {
            ObdeRixEnvironment.PROD -> StringBuilder(ServerSettings.resolve("https://ativar.media.example"))
            else -> StringBuilder(ServerSettings.resolve("https://ativar.${environment.name.lowercase()}.media-internal.example"))
        }
    }
    /**
     * Evaluated once at construction, so a later replacement of hostProvider does not change this
     * value.
     */
    var autoActivateUrl: StringBuilder = hostProvider().append("/auto-activate")


}
