/*
 * Assembles an AppAuth authorization-code request from the connect settings and an authentication
 * type. The Builder picks sign-up or default endpoints through ServiceConfigs and fixes response
 * type "code" with the settings' client ID and redirect URI. Callers then add parameters, prompts
 * and scopes before build wraps the result. Each with-call replaces the inner builder field, so
 * the calls chain in any order.
 */
package app.auth

import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.oauth.authenticate.AuthenticateType
import com.selvoro.obderix.connect.oauth.openid.OpenIdConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthRequest private constructor(
    private val request: AuthorizationRequest
) {

    fun getRequest(): AuthorizationRequest {
        return request
    }

    companion object {}

    class Builder constructor(
        obdeRixSettings: ObdeRixConnectSettings,
        type: AuthenticateType
    ) {
        private val serviceConfiguration: AuthorizationServiceConfiguration =
            ServiceConfigs(OpenIdConfiguration(obdeRixSettings.environment)).getServiceConfiguration(type)

        private var builder: AuthorizationRequest.Builder = AuthorizationRequest.Builder(
            serviceConfiguration,
            obdeRixSettings.clientID,
            "code",
            obdeRixSettings.redirectUri
        )

        fun build(): AuthRequest = AuthRequest(this.builder.build())

        fun withAdditionalParameters(additionalParameters: Map<String, String>) = apply {
            val authenticateParameters = additionalParameters.toMutableMap()
            // Added after the caller's map is copied, so this entry overrides any caller value
            // under the same key and the input map stays unchanged.
            authenticateParameters.put("platform", "android-app")
            builder = builder.setAdditionalParameters(authenticateParameters)
        }

        fun withPrompt(prompt: List<String>): Builder = this.apply {
            builder = builder.setPromptValues(prompt)
        }

        fun withScopes(
            vararg requestedScopes: String
        ) = apply {
            // Always requested; being a set, passing "openid" again adds nothing.
            val scopes = mutableSetOf("openid", "profile")
            scopes.addAll(requestedScopes)
            builder = builder.setScopes(scopes)
        }
    }
}
