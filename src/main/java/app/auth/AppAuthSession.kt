/*
 * Wraps an AppAuth AuthState as an AuthSession, so every getter reads the same state object live
 * rather than a copy taken earlier. The Factory builds the starting state from a redirect Intent
 * that carries either an authorization response or an exception. updateTokenResponse then folds a
 * token exchange result into that same state, and from then on the token getters reflect it.
 * getTokens hands this whole session to ObdeRixTokensMapper, so the mapped tokens follow whatever
 * the state holds at call time.
 */
package app.auth

import android.content.Intent
import app.auth.token.TokenResponseHolder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class AppAuthSession(
    private var authState: AuthState
) : AuthSession {
    private val tag = AppAuthSession::class.java.name
    override fun getAccessToken(): String? {
        return authState.accessToken
    }

    override fun getRefreshToken(): String? {
        return authState.refreshToken
    }

    override fun getAuthorizationResponse(): AuthResponse? {
        // Null until the state holds an authorization response; the wrapper gives callers the
        // follow-up token request.
        return authState.lastAuthorizationResponse?.let {
            AuthResponse(it)
        }
    }

    override fun getTokens(): ObdeRixConnectTokens? {
        // Built by ObdeRixTokensMapper from this session.
        return ObdeRixTokensMapper.map(this)
    }

    override fun getAccessTokenExpiration(): Long? {
        // AppAuth reports this expiry in milliseconds since the epoch, or null when none is known.
        return authState.accessTokenExpirationTime
    }

    override fun updateTokenResponse(
        tokenResponseHolder: TokenResponseHolder?,
        authorizationException: ExternalUserAgentAuthorizationException?
    ) {
        // Either holder may be null; each present one is unwrapped to its AppAuth object before
        // the state records it.
        authState.update(tokenResponseHolder?.tokenResponse, authorizationException?.authorizationException)
    }

    fun getIdToken(): String? = authState.idToken

    override fun getScope(): String? {
        return authState.scope
    }

    override fun getAuthorizationException(): ExternalUserAgentAuthorizationException? {
        return authState.authorizationException?.let {
            ExternalUserAgentAuthorizationException(it)
        }
    }

    companion object Factory {
        fun create(intent: Intent): AppAuthSession {
            val authorizationResponse = AuthorizationResponse.fromIntent(intent)

            val authorizationException = AuthorizationException.fromIntent(intent)

            // fromIntent yields null for whichever result the Intent lacks, so the state starts
            // from the response or from the exception.
            val authState = AuthState(authorizationResponse, authorizationException)

            return AppAuthSession(authState)
        }
    }

}
