// Stand-in for the account sign-in service: OpenID authorize/token, userinfo, refresh-token and logout for one test user.
package standin

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object AccountServer {

    const val CLIENT_ID = "receitas-android"
    const val GLB_ID = "test-user-1"
    const val NAME = "Maria Teste"
    const val EMAIL = "maria@test.example"
    const val PICTURE = "https://images.test.example/maria.png"
    const val GENDER = "F"

    /** Seconds each access token lives. */
    var accessTokenLifetime = 3600L
    val refreshCount = AtomicInteger()

    private val nonces = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap.newKeySet<String>()
    private val refreshTokens = ConcurrentHashMap.newKeySet<String>()

    fun register() {
        StandInServer.register("id.accounts.media.example") { request ->
            when (request.path) {
                "/oauth/authorize", "/oauth/sign-up" -> authorize(request)
                "/oauth/token" -> token(form(request.body))
                else -> StandInResponse(404, "{}")
            }
        }
        StandInServer.register("devices.accounts.media.example") { request ->
            when (request.path) {
                "/api/v1/glbid/userinfo" -> userInfo(request)
                "/api/v1/refresh-token" -> refresh(request)
                "/api/v1/glbid/logout" -> {
                    accessTokens.remove(bearer(request))
                    StandInResponse(200, "{}")
                }
                else -> StandInResponse(404, "{}")
            }
        }
        StandInServer.register("monitoring.example") { request ->
            if (request.path.startsWith("/track/")) StandInResponse(200, "{\"track\":false}") else StandInResponse(200, "{}")
        }
    }

    // The browser step: the test user is signed in at once and sent back to the app's redirect.
    private fun authorize(request: StandInRequest): StandInResponse {
        if (request.query["client_id"] != CLIENT_ID) return StandInResponse(400, "{\"error\":\"invalid_client\"}")
        val code = UUID.randomUUID().toString()
        nonces[code] = request.query["nonce"].orEmpty()
        val location = request.query["redirect_uri"] + "?code=" + code + "&state=" + URLEncoder.encode(request.query["state"].orEmpty(), "UTF-8")
        return StandInResponse(302, ByteArray(0), "text/plain", mapOf("Location" to location))
    }

    private fun token(form: Map<String, String>): StandInResponse {
        val nonce = nonces.remove(form["code"].orEmpty())
        if (form["grant_type"] != "authorization_code" || nonce == null) return StandInResponse(400, "{\"error\":\"invalid_grant\"}")
        val access = newAccessToken()
        val refresh = newRefreshToken()
        return StandInResponse(
            200,
            "{\"token_type\":\"Bearer\",\"access_token\":\"$access\",\"expires_in\":$accessTokenLifetime," +
                "\"refresh_token\":\"$refresh\",\"id_token\":\"${idToken(nonce)}\"}"
        )
    }

    private fun userInfo(request: StandInRequest): StandInResponse {
        if (bearer(request) !in accessTokens) return StandInResponse(401, "{\"error\":\"invalid_token\"}")
        return StandInResponse(
            200,
            "{\"glbid\":\"$GLB_ID\",\"name\":\"$NAME\",\"email\":\"$EMAIL\",\"picture\":\"$PICTURE\",\"gender\":\"$GENDER\"}"
        )
    }

    private fun refresh(request: StandInRequest): StandInResponse {
        refreshCount.incrementAndGet()
        val refreshToken = Regex("\"refreshToken\"\\s*:\\s*\"([^\"]*)\"").find(request.body)?.groupValues?.get(1)
        if (refreshToken == null || !refreshTokens.remove(refreshToken)) return StandInResponse(400, "{\"error\":\"invalid_grant\"}")
        return StandInResponse(
            200,
            "{\"idToken\":\"${idToken(null)}\",\"accessToken\":\"${newAccessToken()}\",\"refreshToken\":\"${newRefreshToken()}\"}"
        )
    }

    /** A refresh token the service will accept once, for a session begun outside the browser step. */
    fun newRefreshToken(): String = UUID.randomUUID().toString().also { refreshTokens.add(it) }

    fun newAccessToken(): String {
        val exp = System.currentTimeMillis() / 1000 + accessTokenLifetime
        return jwt("{\"glbid\":\"$GLB_ID\",\"exp\":$exp,\"jti\":\"${UUID.randomUUID()}\"}").also { accessTokens.add(it) }
    }

    private fun idToken(nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val nonceClaim = if (nonce.isNullOrEmpty()) "" else ",\"nonce\":\"$nonce\""
        return jwt(
            "{\"iss\":\"https://id.accounts.media.example\",\"sub\":\"$GLB_ID\",\"aud\":\"$CLIENT_ID\"," +
                "\"exp\":${now + accessTokenLifetime},\"iat\":$now,\"glbid\":\"$GLB_ID\"$nonceClaim}"
        )
    }

    private fun jwt(payload: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + ".sig"
    }

    private fun bearer(request: StandInRequest): String =
        (request.headers["Authorization"] ?: request.headers["ACCESS_HEADER"]).orEmpty().substringAfter(' ')

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}
