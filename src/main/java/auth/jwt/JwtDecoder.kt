package auth.jwt

import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/** Reads a JWT's claims (the payload, unverified); whole numbers come back as Long. */
object JwtDecoder {
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    fun decode(token: String): Map<String, Any?> {
        val payload = token.split('.').getOrNull(1) ?: return emptyMap()
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        return gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
    }
}
