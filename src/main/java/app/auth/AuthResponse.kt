/*
 * Wraps an authorization response and turns it into the matching token exchange request.
 */
package app.auth

import app.auth.token.TokenRequestHolder
import net.openid.appauth.AuthorizationResponse

class AuthResponse(
    val response: AuthorizationResponse
) {
    fun getTokenRequest(): TokenRequestHolder = TokenRequestHolder(response.createTokenExchangeRequest())

}
