// Stand-in for the account sign-in service: OpenID authorize/token, userinfo, refresh-token (for the token's own user) and logout for one test user, its account management (family included), its kid profiles, password sign-up and terms of use.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
    /** Each refresh token the service will accept once, and the user it was issued to. */
    private val refreshTokens = ConcurrentHashMap<String, String>()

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
        StandInServer.register("kids.accounts.media.example") { request -> kidsService(request) }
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

    /** The test user's kid profiles: id to its JSON object (obdeRix, nickname, birthdate "yyyy-MM", gender). */
    val kids = ConcurrentHashMap<String, JsonObject>()
    private val kidIds = AtomicInteger()

    /** The test user's family membership as account info tells it; the owner's family endpoints answer an OWNER, the member's a MEMBER. */
    var familyMembership = "NO_FAMILY"
    const val FAMILY_MAX_SIZE = 5

    /** A family member: name, e-mail, whether removing them also takes away an e-mail login and a provider's access. */
    class FamilyMember(val name: String, val email: String, val hasEmail: Boolean, val hasProvider: Boolean)

    /** The family's members and pending invites (id to e-mail); the owner (the test user) counts as one more. */
    val familyMembers = ConcurrentHashMap<String, FamilyMember>()
    val familyInvites = ConcurrentHashMap<String, String>()
    val familyRemovalRequests = AtomicInteger()
    private val inviteIds = AtomicInteger()

    /** Back to the test user's starting account: two phone sessions, one of them this app's, and a desktop one; no family. */
    fun resetAccount() {
        familyMembership = "NO_FAMILY"
        familyMembers.clear()
        familyInvites.clear()
        familyRemovalRequests.set(0)
        familyMembers["m1"] = FamilyMember("João Teste", "joao@test.example", hasEmail = false, hasProvider = false)
        // Not removable as such: removing her also ends her own e-mail login and her provider's access.
        familyMembers["m2"] = FamilyMember("Ana Teste", "ana@test.example", hasEmail = true, hasProvider = true)
        familyInvites["i1"] = "pedro@test.example"
        password = "senha-atual-1"
        passwordRequests.set(0)
        usedPasswords.clear()
        usedPasswords.add(password)
        sessions.clear()
        sessions["s1"] = Triple("mobile", "Android", true)
        sessions["s2"] = Triple("mobile", "Android", false)
        sessions["s3"] = Triple("desktop", "Windows", false)
        kids.clear()
    }

    init {
        resetAccount()
    }

    private fun accountManagement(request: StandInRequest): StandInResponse {
        // A token passes here, in userInfo and in kidsService only by being in accessTokens, so
        // one past its exp claim is still accepted until logout removes it, unlike JWT, where a
        // token past exp must not be accepted; accessTokenLifetime changes only the claims.
        if (bearer(request) !in accessTokens) return StandInResponse(401, "{\"error\":\"invalid_token\"}")
        return when {
            request.path == "/api/v1/account-info" ->
                StandInResponse(200, "{\"familyStatus\":{\"membership\":\"$familyMembership\"},\"associatedProvidersStatus\":{\"enabled\":true}}")
            request.path == "/api/v1/family/member" || request.path == "/api/v1/family/member/leave/validation" ->
                if (familyMembership == "MEMBER") memberFamily(request.path) else StandInResponse(403, "{}")
            request.path.startsWith("/api/v1/family/") -> if (familyMembership == "OWNER") family(request) else StandInResponse(403, "{}")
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
            request.path == "/api/v1/associated-accounts" -> StandInResponse(
                200,
                "{\"externalAssociations\":[{\"externalId\":\"$EMAIL\",\"externalProvider\":\"GOOGLE\"},{\"externalId\":\"1002003\",\"externalProvider\":\"FACEBOOK\"}]}"
            )
            else -> StandInResponse(404, "{}")
        }
    }

    // The kids service: list and create on /api/v1/kids, then update, delete and sign a kid in by its obdeRix.
    private fun kidsService(request: StandInRequest): StandInResponse {
        if (bearer(request) !in accessTokens) return StandInResponse(401, "{\"error\":\"invalid_token\"}")
        if (request.method == "GET" && request.path == "/api/v1/kids") {
            return StandInResponse(200, JsonObject().apply { add("kids", JsonArray().apply { kids.values.sortedBy { it["obdeRix"].asString }.forEach { add(it) } }) }.toString())
        }
        val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull() ?: return StandInResponse(400, "{\"error\":\"invalid_body\"}")
        fun field(name: String) = body[name]?.takeIf { it.isJsonPrimitive }?.asString
        val kid = field("obdeRix")?.let { kids[it] }
        fun checked(update: () -> StandInResponse): StandInResponse = when {
            field("nickname").isNullOrBlank() -> StandInResponse(400, "{\"error\":\"invalid_nickname\"}")
            field("birthdate")?.matches(Regex("\\d{4}-\\d{2}")) != true -> StandInResponse(400, "{\"error\":\"invalid_birthdate\"}")
            else -> update()
        }
        return when (request.path) {
            "/api/v1/kids" -> checked {
                val id = "kid-" + kidIds.incrementAndGet()
                kids[id] = JsonObject().apply {
                    addProperty("obdeRix", id)
                    addProperty("nickname", field("nickname"))
                    addProperty("birthdate", field("birthdate"))
                    addProperty("gender", field("gender").orEmpty())
                }
                StandInResponse(201, "{}")
            }
            "/api/v1/kids/update" -> if (kid == null) StandInResponse(404, "{}") else checked {
                listOf("nickname", "birthdate", "gender").forEach { kid.addProperty(it, field(it).orEmpty()) }
                StandInResponse(204, "")
            }
            "/api/v1/kids/delete" -> if (field("obdeRix")?.let { kids.remove(it) } == null) StandInResponse(404, "{}") else StandInResponse(204, "")
            "/api/v1/kids/auth" -> if (kid == null) StandInResponse(404, "{}") else {
                val exp = System.currentTimeMillis() / 1000 + accessTokenLifetime
                val claims = "{\"glbid\":\"${kid["obdeRix"].asString}\",\"exp\":$exp,\"jti\":\"${UUID.randomUUID()}\"}"
                StandInResponse(200, "{\"idToken\":\"${jwt(claims)}\",\"accessToken\":\"${jwt(claims)}\"}")
            }
            else -> StandInResponse(404, "{}")
        }
    }

    private fun family(request: StandInRequest): StandInResponse {
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(request.body)?.groupValues?.get(1)
        val id = field("id").orEmpty()
        return when (request.path) {
            "/api/v1/family/owner" -> StandInResponse(200, familyOwnerInfo())
            "/api/v1/family/invite" -> {
                val email = field("email").orEmpty()
                when {
                    email == EMAIL -> StandInResponse(403, "{}")
                    email in familyInvites.values || familyMembers.values.any { it.email == email } ->
                        StandInResponse(400, "{\"code\":\"ALREADY_INVITED\",\"message\":\"$email já faz parte da família ou já foi convidado.\"}")
                    remainingSpots() <= 0 -> StandInResponse(400, "{\"code\":\"FAMILY_FULL\",\"message\":\"A família está completa.\"}")
                    else -> {
                        familyInvites["n" + inviteIds.incrementAndGet()] = email
                        StandInResponse(204, "")
                    }
                }
            }
            "/api/v1/family/invite/resend" -> if (familyInvites[id] == field("email")) StandInResponse(204, "") else StandInResponse(404, "{}")
            "/api/v1/family/invite/cancel" -> if (familyInvites.remove(id) != null) StandInResponse(204, "") else StandInResponse(404, "{}")
            "/api/v1/family/member/remove/validation" -> familyMembers[id]
                ?.let { StandInResponse(200, "{\"hasEmail\":${it.hasEmail},\"hasProvider\":${it.hasProvider}}") }
                ?: StandInResponse(404, "{}")
            "/api/v1/family/member/remove" -> {
                familyRemovalRequests.incrementAndGet()
                if (familyMembers.remove(id) != null) StandInResponse(204, "") else StandInResponse(404, "{}")
            }
            else -> StandInResponse(404, "{}")
        }
    }

    /** A MEMBER's family: its owner, who shares one product; a member may leave. */
    private fun memberFamily(path: String): StandInResponse = if (path.endsWith("/leave/validation")) {
        StandInResponse(200, "{\"canLeave\":true}")
    } else {
        StandInResponse(200, "{\"owner\":{\"name\":\"Carlos Titular\"},\"products\":[{\"name\":\"Receitas Premium\",\"description\":\"Todas as receitas em vídeo\",\"logo\":null}]}")
    }

    private fun remainingSpots() = FAMILY_MAX_SIZE - 1 - familyMembers.size - familyInvites.size

    private fun familyOwnerInfo(): String {
        val members = familyMembers.entries.sortedBy { it.key }.joinToString(",", "[", "]") { (id, member) ->
            "{\"id\":\"$id\",\"name\":\"${member.name}\",\"email\":\"${member.email}\",\"picture\":null}"
        }
        val expiration = System.currentTimeMillis() + 7 * 24 * 3_600_000L
        val invites = familyInvites.entries.sortedBy { it.key }.joinToString(",", "[", "]") { (id, email) ->
            "{\"id\":\"$id\",\"email\":\"$email\",\"expirationDate\":$expiration}"
        }
        return "{\"name\":\"$NAME\",\"remainingSpots\":${remainingSpots()},\"currentSize\":${FAMILY_MAX_SIZE - remainingSpots()}," +
            "\"maxSize\":$FAMILY_MAX_SIZE,\"members\":$members,\"invites\":$invites," +
            "\"products\":[{\"name\":\"Receitas Premium\",\"description\":\"Todas as receitas em vídeo\",\"logo\":null}]}"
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
        // Only client_id is checked: redirect_uri goes back unchecked, and response_type and scope
        // are ignored, whereas an OAuth 2.0 server matches the redirect URI against those
        // registered for the client.
        if (request.query["client_id"] != CLIENT_ID) return StandInResponse(400, "{\"error\":\"invalid_client\"}")
        val code = UUID.randomUUID().toString()
        nonces[code] = request.query["nonce"].orEmpty()
        val location = request.query["redirect_uri"] + "?code=" + code + "&state=" + URLEncoder.encode(request.query["state"].orEmpty(), "UTF-8")
        return StandInResponse(302, ByteArray(0), "text/plain", mapOf("Location" to location))
    }

    private fun token(form: Map<String, String>): StandInResponse {
        val nonce = nonces.remove(form["code"].orEmpty())
        // Only grant_type and the one-use code are checked; an OAuth 2.0 token endpoint also
        // matches client_id and redirect_uri with those of the authorization request, which this
        // stub ignores.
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
        val user = refreshToken?.let { refreshTokens.remove(it) } ?: return StandInResponse(400, "{\"error\":\"invalid_grant\"}")
        return StandInResponse(
            200,
            "{\"idToken\":\"${idToken(null, user)}\",\"accessToken\":\"${newAccessToken(user)}\",\"refreshToken\":\"${newRefreshToken(user)}\"}"
        )
    }

    const val TERMS_OF_USE = "Termos de uso: a conta é pessoal e a senha, secreta."

    /** A password sign-up of a new user who accepted the terms: answers the new session's tokens. */
    private fun signUp(body: String): StandInResponse {
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)").find(body)?.groupValues?.get(1)
        if (field("clientId") != CLIENT_ID || field("termsOfUse") != "true" || field("email").isNullOrEmpty() ||
            field("email") == EMAIL || field("password").orEmpty().length < 8
        ) return StandInResponse(400, "{\"error\":\"invalid_request\"}")
        val user = UUID.randomUUID().toString()
        return StandInResponse(
            200,
            "{\"idToken\":\"${idToken(null, user)}\",\"accessToken\":\"${newAccessToken(user)}\",\"refreshToken\":\"${newRefreshToken(user)}\"," +
                "\"accessTokenExpirationTime\":${System.currentTimeMillis() + accessTokenLifetime * 1000},\"glbId\":\"$user\"}"
        )
    }

    /** A refresh token the service will accept once, for a session of [user] (the test user unless told) begun outside the browser step. */
    fun newRefreshToken(user: String = GLB_ID): String = UUID.randomUUID().toString().also { refreshTokens[it] = user }

    fun newAccessToken(user: String = GLB_ID): String {
        val exp = System.currentTimeMillis() / 1000 + accessTokenLifetime
        return jwt("{\"glbid\":\"$user\",\"exp\":$exp,\"jti\":\"${UUID.randomUUID()}\"}").also { accessTokens.add(it) }
    }

    private fun idToken(nonce: String?, user: String = GLB_ID): String {
        val now = System.currentTimeMillis() / 1000
        val nonceClaim = if (nonce.isNullOrEmpty()) "" else ",\"nonce\":\"$nonce\""
        return jwt(
            "{\"iss\":\"https://id.accounts.media.example\",\"sub\":\"$user\",\"aud\":\"$CLIENT_ID\"," +
                "\"exp\":${now + accessTokenLifetime},\"iat\":$now,\"glbid\":\"$user\"$nonceClaim}"
        )
    }

    /**
     * The header says alg none and the last part is the fixed text sig, so nothing is signed,
     * unlike the signed ID tokens an OpenID provider issues.
     */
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
