/*
 * Maps a sign-in response to connect tokens, reading the expiry and the glbid claims from the
 * decoded access-token JWT.
 */
package app.obderix.tokens

import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.devices.signinpassword.dto.GlbIdLogInResponse
import auth.jwt.JwtDecoder

fun GlbIdLogInResponse.toConnectTokens(): ObdeRixConnectTokens {
    val jwtFields = JwtDecoder.decode(accessToken)

    val expirationTime: Long = jwtFields["exp"] as Long
    val userId = (jwtFields["glbid"]?.toString())

    return ObdeRixConnectTokens(
        idToken = idToken,
        accessToken = accessToken,
        refreshToken = "",
        accessTokenExpirationTime = expirationTime * 1000,
        glbId = userId,
        accessType = "GLBID"
    )
}
