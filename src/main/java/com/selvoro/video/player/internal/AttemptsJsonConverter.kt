/*
 * Serializes a string array as a JSON object whose single key, attempts, holds the strings as a
 * JSON array.
 */
package com.selvoro.video.player.internal

import org.json.JSONArray
import org.json.JSONObject

internal class AttemptsJsonConverter : JsonConverter<Array<String>> {

    override fun toJson(target: Array<String>): String {
        return JSONObject().apply {
            put("attempts", JSONArray(target))
        }.toString()
    }
}
