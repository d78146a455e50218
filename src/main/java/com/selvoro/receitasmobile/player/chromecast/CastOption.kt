/*
 * Enum of string keys and fixed values used to assemble the options map sent to a cast receiver.
 * buildCastOptions fills a HashMap keyed by each entry's value and nests the analytics and horizon
 * maps as JSONObjects via mapToJsonObject. Identity and ad-skip fields are added only when the
 * user is logged in or a subscriber.
 */
package com.selvoro.receitasmobile.player.chromecast

import com.selvoro.video.player.Player
import com.selvoro.video.player.base.PlayerMimeType
import util.sha256Hex
import org.json.JSONObject
import java.util.HashMap

/**
 * Some entries name keys (TOKEN, SKIP_DFP) and others hold the literal values stored under them
 * (TOKEN_DEFAULT, SKIP_DFP_ENABLED, SKIP_DFP_DISABLE); getValue returns the string in either case.
 */
enum class CastOption(private val value: String) {
    TOKEN("token"),
    TOKEN_DEFAULT("null"),
    GLOBO_ID("obdeRix"),
    GA_EXTRA("ga"),
    DOMAIN("domain"),
    SKIP_DFP("skipDFP"),
    SKIP_DFP_ENABLED("true"),
    SKIP_DFP_DISABLE("false"),
    DEFAULT_SUBTITLE("defaultSubtitle"),
    DEFAULT_AUDIO("defaultAudio"),
    MIME_TYPE("mimeType"),
    AD_CUSTOM_DATA("adCustomData"),
    DAI_CUSTOM_DATA("daiCustomData"),
    PUBLISHER_PROVIDED_ID("adPublisherProvidedID"),
    BINGE_WATCH("enableBingeWatch"),
    PRODUCT_UA("productUA"),
    PRODUCT_CLIENT_ID("productClientId"),
    PRODUCT_EXTRAS("extras"),
    HORIZON("horizon");

    companion object {
        fun buildCastOptions(
            adCustomData: HashMap<String, Any> = hashMapOf(),
            daiCustomData: HashMap<String, Any> = hashMapOf(),
            obdeRix: String?,
            glbId: String?,
            subtitle: String? = null,
            audio: String? = null,
            isLogged: Boolean,
            isSubscriber: Boolean = false,
            chromecastDomain: String = Player.chromecastDomain,
            analyticsId: String,
            analyticsUa : String,
            analyticsContent: Map<String, String> = hashMapOf(),
            horizonContent: Map<String, String> = hashMapOf()
        ): HashMap<String, Any> {
            val castOptions = hashMapOf<String, Any>()
            castOptions[AD_CUSTOM_DATA.getValue()] = adCustomData
            castOptions[DAI_CUSTOM_DATA.getValue()] = daiCustomData
            castOptions[MIME_TYPE.getValue()] = PlayerMimeType.VIDEO_ID.getValue()
            // Null subtitle or audio become empty strings, so both keys are present in every
            // result.
            castOptions[DEFAULT_SUBTITLE.getValue()] = subtitle ?: ""
            castOptions[DEFAULT_AUDIO.getValue()] = audio ?: ""
            castOptions[DOMAIN.getValue()] = chromecastDomain
            // The ga entry is a JSONObject holding the product UA, the client id and the analytics
            // extras converted to a nested JSONObject.
            castOptions[GA_EXTRA.getValue()] = JSONObject().apply {
                put(PRODUCT_UA.getValue(), analyticsUa)
                put(PRODUCT_CLIENT_ID.getValue(), analyticsId)
                put(PRODUCT_EXTRAS.getValue(), mapToJsonObject(analyticsContent))
            }
            castOptions[HORIZON.getValue()] = mapToJsonObject(horizonContent)

            // Example: isLogged=false with isSubscriber=true stores skipDFP "true", and
            // isLogged=true with isSubscriber=false stores "false". When both are false, this
            // block is skipped.
            if (isLogged || isSubscriber) {
                // The receiver gets the SHA-256 hex of obdeRix, never the raw value, or an empty
                // string when obdeRix is null.
                castOptions[PUBLISHER_PROVIDED_ID.getValue()] =
                    obdeRix?.sha256Hex() ?: ""
                // A null glbId or obdeRix is stored as an empty string rather than left out.
                castOptions[TOKEN.getValue()] = glbId ?: ""
                castOptions[GLOBO_ID.getValue()] = obdeRix ?: ""
                castOptions[SKIP_DFP.getValue()] =
                    if (isSubscriber) SKIP_DFP_ENABLED.getValue() else SKIP_DFP_DISABLE.getValue()
                castOptions[BINGE_WATCH.getValue()] = true
            } else {
                // Anonymous sessions get only the token key, set to the four-character string
                // "null" rather than a JSON null. No id, skipDFP or binge-watch keys are added.
                castOptions[TOKEN.getValue()] = TOKEN_DEFAULT.getValue()
            }
            return castOptions
        }

        /**
         * Copies each key-value pair into a new JSONObject in key iteration order; an empty map
         * yields an empty JSONObject.
         */
        fun mapToJsonObject(map: Map<String, Any>): JSONObject {
            return JSONObject().apply {
                for (key in map.keys) {
                    put(key, map[key])
                }
            }
        }
    }

    fun getValue(): String {
        return value
    }
}
