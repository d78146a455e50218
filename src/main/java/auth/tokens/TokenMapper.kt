/*
 * Builds app tokens from a sign-in response, reading the expiry and glbid values from the decoded
 * access token claims.
 */
package auth.tokens

import auth.jwt.JwtDecoder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.devices.glbidsignin.dto.GlbIdSignInResponse

fun GlbIdSignInResponse.toTokens(): ObdeRixConnectTokens {
    val refreshToken = ""
    val claims = JwtDecoder.decode(accessToken)
    // The cast throws unless exp is present as a Long; JWT exp is in seconds, so an exp of 60
    // becomes 60000 ms.
    val expiresIn = claims["exp"] as Long
    val glbidClaim = claims["glbid"]?.toString()

    return ObdeRixConnectTokens(
        idToken = idToken,
        accessToken = accessToken,
        refreshToken = refreshToken,
        accessTokenExpirationTime = expiresIn * 1000,
        glbId = glbidClaim,
        accessType = "GLBID"
    )
}
