/*
 * Abstracts one sign-in's state: tokens, expiry, scope, and the last authorization response or
 * error, each null when absent. updateTokenResponse records a token exchange result into that
 * state.
 */
package app.auth

import app.auth.token.TokenResponseHolder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationException

interface AuthSession {

    fun getAccessToken(): String?

    fun getRefreshToken(): String?

    fun getAuthorizationResponse(): AuthResponse?

    fun getTokens(): ObdeRixConnectTokens?

    fun getAccessTokenExpiration(): Long?

    fun updateTokenResponse(
        tokenResponseHolder: TokenResponseHolder?,
        authorizationException: ExternalUserAgentAuthorizationException?
    )

    fun getScope(): String?

    fun getAuthorizationException(): ExternalUserAgentAuthorizationException?

}
