package app.auth

import auth.jwt.JwtDecoder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens

/** Reads a finished AppAuth session as the SDK's tokens; null until the session has an access token. */
object ObdeRixTokensMapper {
    fun map(session: AuthSession): ObdeRixConnectTokens? {
        val accessToken = session.getAccessToken() ?: return null
        return ObdeRixConnectTokens(
            idToken = (session as? AppAuthSession)?.getIdToken().orEmpty(),
            accessToken = accessToken,
            refreshToken = session.getRefreshToken().orEmpty(),
            accessTokenExpirationTime = session.getAccessTokenExpiration() ?: 0L,
            glbId = JwtDecoder.decode(accessToken)["glbid"]?.toString()
        )
    }
}
