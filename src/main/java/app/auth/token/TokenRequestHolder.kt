/*
 * Wraps a single AppAuth TokenRequest in its own type, with no further behaviour.
 */
package app.auth.token

import net.openid.appauth.TokenRequest

class TokenRequestHolder(val tokenRequest: TokenRequest)
