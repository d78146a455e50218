/*
 * Converts an OAuth refresh response into the app's token model, reading claims from the tokens it
 * carries.
 */
package auth.tokens2

import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import com.selvoro.obderix.connect.oauth.model.OAuthRefreshTokenResponse
import auth.jwt.JwtDecoder

internal fun OAuthRefreshTokenResponse.toObdeRixConnectTokens() = this.let {
    // JWT exp is in seconds and times(1000) turns it into milliseconds, e.g. 1234 becomes 1234000.
    // A missing exp throws InvalidResponseBodyException, and a non-numeric one fails in toLong; a
    // missing glbid claim only leaves glbId null.
    ObdeRixConnectTokens(
        idToken = it.idToken,
        accessToken = it.accessToken,
        refreshToken = it.refreshToken,
        glbId = JwtDecoder.decode(it.idToken)["glbid"]?.toString(),
        accessTokenExpirationTime = JwtDecoder.decode(it.accessToken)["exp"]?.toString()?.toLong()?.times(1000)
            ?: throw InvalidResponseBodyException(),
        accessType = "Bearer"
    )
}
