/*
 * Starts a browser-based sign-in: authorize() registers the caller's callback, builds an
 * AuthRequest from the settings and the given parameters, then launches it together with the
 * completion intent.
 */
package app.account.useragent

import android.content.Context
import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import app.auth.AuthLauncher
import app.auth.AuthRequest
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback
import com.selvoro.obderix.connect.externaluseragentauth.session.SessionCallbackHolder

class ExternalUserAgentAuthHandler(
    val context: Context,
    val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.getSettings()
) {
    fun authorize(
        parameters: ExternalUserAgentAuthParameters,
        result: ExternalUserAgentCallback
    ) {
        // Registers the result callback, then opens the sign-in page in the browser
        SessionCallbackHolder.setCallback(result)
        // The scope list is spread into the builder's vararg, and the additional parameters are
        // passed as a map.
        val request = AuthRequest.Builder(settings, parameters.authenticateType)
            .withScopes(*parameters.scopes.toTypedArray())
            .withAdditionalParameters(parameters.additionalParameters)
            .build()
        AuthLauncher(context).launch(request, parameters.completionIntent)
    }
}
