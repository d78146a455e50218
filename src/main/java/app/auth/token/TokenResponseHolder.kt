/*
 * Wraps a single AppAuth TokenResponse in its own type, with no further behaviour.
 */
package app.auth.token

import net.openid.appauth.TokenResponse

class TokenResponseHolder(val tokenResponse: TokenResponse)
