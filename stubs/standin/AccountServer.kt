// Stand-in for the account sign-in service: OpenID authorize/token, userinfo, refresh-token and logout for one test user; password sign-up and terms of use.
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
    val passwordRequests = AtomicInteger()

    /** The monitoring tracks only these users (none unless a test adds one); the events it received. */
    val trackedUsers = ConcurrentHashMap.newKeySet<String>()
    val trackRequests = AtomicInteger()
    val monitoringEvents = java.util.Collections.synchronizedList(mutableListOf<String>())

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
                "/api/v1/sign-up" -> signUp(request.body)
                "/api/v1/terms-of-use" -> StandInResponse(200, TERMS_OF_USE, "text/plain")
                "/api/v1/glbid/logout" -> {
                    accessTokens.remove(bearer(request))
                    StandInResponse(200, "{}")
                }
                else -> StandInResponse(404, "{}")
            }
        }
        StandInServer.register("myaccount.accounts.media.example") { request -> accountManagement(request) }
        StandInServer.register("monitoring.example") { request ->
            when {
                request.path.startsWith("/track/") -> {
                    trackRequests.incrementAndGet()
                    StandInResponse(200, "{\"track\":${request.path.removePrefix("/track/") in trackedUsers}}")
                }
                request.path == "/send/event" -> {
                    monitoringEvents.add(request.body)
                    StandInResponse(200, "{}")
                }
                else -> StandInResponse(404, "{}")
            }
        }
    }

    /** The test user's password and those used before it. */
    var password = "senha-atual-1"
    private val usedPasswords = mutableSetOf(password)

    /** The test user's sessions: id to (device type, platform, current); "s1" is this app's own. */
    val sessions = ConcurrentHashMap<String, Triple<String, String, Boolean>>()

    /** Back to the test user's starting account: two phone sessions, one of them this app's, and a desktop one. */
    fun resetAccount() {
        password = "senha-atual-1"
        passwordRequests.set(0)
        usedPasswords.clear()
        usedPasswords.add(password)
        sessions.clear()
        sessions["s1"] = Triple("mobile", "Android", true)
        sessions["s2"] = Triple("mobile", "Android", false)
        sessions["s3"] = Triple("desktop", "Windows", false)
    }

    init {
        resetAccount()
    }

    private fun accountManagement(request: StandInRequest): StandInResponse {
        if (bearer(request) !in accessTokens) return StandInResponse(401, "{\"error\":\"invalid_token\"}")
        return when {
            request.path == "/api/v1/account-info" ->
                StandInResponse(200, "{\"familyStatus\":{\"membership\":\"NO_FAMILY\"},\"associatedProvidersStatus\":{\"enabled\":true}}")
            request.path == "/api/v1/password" && request.method == "POST" -> changePassword(request.body)
            request.path == "/api/v1/sessions" && request.method == "GET" -> StandInResponse(200, sessionGroups())
            request.path == "/api/v1/sessions" && request.method == "DELETE" -> {
                sessions.entries.removeIf { !it.value.third }
                StandInResponse(204, "")
            }
            request.path.startsWith("/api/v1/sessions/") && request.method == "DELETE" ->
                if (sessions.remove(request.path.substringAfterLast('/')) != null) StandInResponse(204, "") else StandInResponse(404, "{}")
            request.path == "/api/v1/associated-providers" -> StandInResponse(
                200,
                "{\"providers\":[{\"name\":\"Provedor Teste\",\"message\":\"Acesso pelo provedor de TV\",\"imageUrl\":\"https://images.test.example/provider.png\",\"associationDate\":1700000000000}]}"
            )
            request.path == "/api/v1/associated-accounts" -> StandInResponse(200, "{\"externalAssociations\":[{\"name\":\"Conta Social\",\"email\":\"$EMAIL\"}]}")
            else -> StandInResponse(404, "{}")
        }
    }

    private fun changePassword(body: String): StandInResponse {
        passwordRequests.incrementAndGet()
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1)
        val current = field("current_password")
        val new = field("new_password") ?: return StandInResponse(400, "{}")
        return when {
            current != password -> StandInResponse(422, "{\"error\":\"password_validation\"}")
            new in usedPasswords -> StandInResponse(422, "{\"error\":\"password_already_used\"}")
            field("new_password_confirmation") != new || new.length !in 8..15 -> StandInResponse(422, "{\"error\":\"password_validation\"}")
            else -> {
                password = new
                usedPasswords.add(new)
                StandInResponse(204, "")
            }
        }
    }

    private fun sessionGroups(): String = sessions.entries.groupBy { it.value.first to it.value.second }.entries.joinToString(",", "[", "]") { (key, entries) ->
        val list = entries.sortedBy { it.key }.joinToString(",") { (id, value) ->
            "{\"id\":\"$id\",\"ip\":\"10.0.0.${id.drop(1)}\",\"location\":\"São Paulo\",\"agent\":\"${value.second}\"," +
                "\"createdAt\":1700000000000,\"isCurrentSession\":${value.third}}"
        }
        "{\"platform\":\"${key.second}\",\"deviceType\":\"${key.first}\",\"hasCurrentSession\":${entries.any { it.value.third }},\"sessions\":[$list]}"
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

    const val TERMS_OF_USE = "Termos de uso: a conta é pessoal e a senha, secreta."

    /** A password sign-up of a new user who accepted the terms: answers the new session's tokens. */
    private fun signUp(body: String): StandInResponse {
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)").find(body)?.groupValues?.get(1)
        if (field("clientId") != CLIENT_ID || field("termsOfUse") != "true" || field("email").isNullOrEmpty() ||
            field("email") == EMAIL || field("password").orEmpty().length < 8
        ) return StandInResponse(400, "{\"error\":\"invalid_request\"}")
        return StandInResponse(
            200,
            "{\"idToken\":\"${idToken(null)}\",\"accessToken\":\"${newAccessToken()}\",\"refreshToken\":\"${newRefreshToken()}\"," +
                "\"accessTokenExpirationTime\":${System.currentTimeMillis() + accessTokenLifetime * 1000},\"glbId\":\"${UUID.randomUUID()}\"}"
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
