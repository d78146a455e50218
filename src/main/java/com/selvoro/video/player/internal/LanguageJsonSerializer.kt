/*
 * Turns language track info into JSON strings. Each LanguageInfo becomes an object holding a
 * display label from LocaleWrapper, its language code and its role, and a list becomes a JSON
 * array of such objects.
 */
package com.selvoro.video.player.internal

import android.content.Context
import com.selvoro.video.player.util.LocaleWrapper
import io.meltaria.player.components.LanguageInfo
import io.meltaria.player.playback.LanguageConvertedEvent
import org.json.JSONArray
import org.json.JSONObject

class LanguageJsonSerializer(private val context: Context) : JsonConverter<List<LanguageInfo>> {

    private fun toJsonObject(languageInfo: LanguageInfo) = JSONObject().apply {
        put("label", LocaleWrapper(context).displayLanguage(languageInfo.language))
        put("lang", languageInfo.language)
        put("role", languageInfo.role)
    }

    fun serializeLanguage(language: LanguageInfo) = toJsonObject(language).toString()

    /**
     * Starts from the event's language mapping, or an empty object when it is null, and then adds
     * the two track fields, which replace any mapping entries with the same keys.
     */
    fun serializeConvertedEvent(event: LanguageConvertedEvent) = JSONObject(
        event.languageMapping ?: emptyMap<String, String>()
    ).apply {
        put("track_language", event.trackLanguage)
        put("converted_track_language", event.convertedTrackLanguage)
    }.toString()

    override fun toJson(objects: List<LanguageInfo>): String =
        JSONArray().apply {
            objects.forEach { put(toJsonObject(it)) }
        }.toString()
}
