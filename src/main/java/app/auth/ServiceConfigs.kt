/*
 * Maps an authentication type to AppAuth endpoints: SIGN_UP uses the sign-up endpoint, any other
 * type the authorization endpoint, and both share the token endpoint. Both configurations are
 * built once in the constructor.
 */
package app.auth

import com.selvoro.obderix.connect.oauth.authenticate.AuthenticateType
import com.selvoro.obderix.connect.oauth.openid.OpenIdConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration

internal class ServiceConfigs(openIdConfiguration: OpenIdConfiguration) {

    private val defaultConfiguration = AuthorizationServiceConfiguration(openIdConfiguration.authorizationEndpoint(), openIdConfiguration.tokenEndpoint())
    private val signUpConfiguration = AuthorizationServiceConfiguration(openIdConfiguration.signUpEndpoint(), openIdConfiguration.tokenEndpoint())

    fun getServiceConfiguration(type: AuthenticateType) =
        when (type) {
            AuthenticateType.SIGN_UP -> signUpConfiguration
            else -> defaultConfiguration
        }
}
