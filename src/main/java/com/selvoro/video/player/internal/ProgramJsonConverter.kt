package com.selvoro.video.player.internal

import org.json.JSONArray
import org.json.JSONObject

internal class ProgramJsonConverter :
    JsonAdapter2<LiveProgram> {

    override fun fromJson(target: JSONObject) = LiveProgram(
        programId = target.optInteger("program_id"),
        programName = target.optStringOrNull("program"),
        channelId = target.optInteger("channel_id"),
        channelName = target.optStringOrNull("channel"),
        startTime = target.getInt("start_time"),
        endTime = target.getInt("end_time")
    )

    override fun toJson(target: LiveProgram): String = JSONObject().apply {
        put("programId", target.programId)
        put("program", target.programName)
        put("channelId", target.channelId)
        put("channel", target.channelName)
        put("startTime", target.startTime)
        put("endTime", target.endTime)
    }.toString()

    override fun fromJsonArray(target: JSONArray): Array<LiveProgram> {
        val programs = mutableListOf<LiveProgram>()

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
