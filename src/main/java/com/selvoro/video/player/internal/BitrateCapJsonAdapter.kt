/*
 * Maps the JSON field "b" to BitrateCapResponse.cap, leaving cap null when the key is missing or
 * holds null.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

internal class BitrateCapJsonAdapter : JsonConverter<BitrateCapResponse> {
    override fun fromJson(target: JSONObject): BitrateCapResponse = BitrateCapResponse(
        cap = target.getNullableLong("b")
    )
}
