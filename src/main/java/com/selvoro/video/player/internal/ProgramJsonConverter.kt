/*
 * Converts between JSON and LiveProgram, reading snake_case keys from single objects or arrays.
 * toJson writes camelCase keys, so its output does not use the keys that fromJson reads.
 */
package com.selvoro.video.player.internal

import org.json.JSONArray
import org.json.JSONObject

internal class ProgramJsonConverter :
    JsonConverter<LiveProgram> {

    /**
     * start_time and end_time are read with getLong, which throws JSONException when either is
     * absent or not a number.
     */
    override fun fromJson(target: JSONObject) = LiveProgram(
        programId = target.optInteger("program_id"),
        program = target.optStringOrNull("program"),
        channelId = target.optInteger("channel_id"),
        channel = target.optStringOrNull("channel"),
        startTime = target.getLong("start_time"),
        endTime = target.getLong("end_time")
    )

    /**
     * With Android's JSONObject, a null program or channel removes that key instead of writing a
     * JSON null.
     */
    override fun toJson(target: LiveProgram): String = JSONObject().apply {
        put("programId", target.programId)
        put("program", target.program)
        put("channelId", target.channelId)
        put("channel", target.channel)
        put("startTime", target.startTime)
        put("endTime", target.endTime)
    }.toString()

    override fun fromJsonArray(target: JSONArray): Array<LiveProgram> {
        val programs = mutableListOf<LiveProgram>()

        // Each index from 0 to length minus 1 is mapped to its object and converted in order. An
        // empty array gives an empty result.
        val jsonObjectProvider = JsonObjectArrayGetter(target)
        (0 until target.length())
            .asSequence()
            .map(jsonObjectProvider)
            .forEach { jsonObject ->
                val rating = fromJson(jsonObject)
                programs.add(rating)
            }

        return programs.toTypedArray()
    }
}
