/*
 * Contract for opening an external user-agent session for a user code, with results reported to
 * the callback.
 */
package app.externalauth

import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback

interface DeviceAuthorizationLauncher {

    fun launchSession(
        userCode: String,
        additionalParameters: Map<String, String>,
        result: ExternalUserAgentCallback
    )
}
