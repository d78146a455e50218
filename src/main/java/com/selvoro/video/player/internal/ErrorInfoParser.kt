/*
 * Maps a JSON object's "code" and "reason" fields into a HeartbeatResponse; missing keys do not
 * throw.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

class ErrorInfoParser: JsonConverter<HeartbeatResponse> {
    override fun fromJson(target: JSONObject): HeartbeatResponse {
        return HeartbeatResponse(
            code = target.optString("code"),
            reason = target.optString("reason")
        )
    }
}
