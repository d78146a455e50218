/*
 * Reads the "experiments" array from a JSON object and yields the first entry's name and
 * alternative, or null when the array is absent or empty.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

internal class DefaultExperimentParser: JsonConverter<Pair<String, String>?>{
    override fun fromJson(target: JSONObject): Pair<String, String>?{
        val experiments = target.optJSONArray("experiments") ?: return null
        val experimentPairs = mutableListOf<Pair<String, String>>()
        (0 until experiments.length()).asSequence().map { experiments.getJSONObject(it) }.forEach {
            // optString gives an empty string for a missing key.
            experimentPairs.add(Pair(it.optString("name"), it.optString("alternative")))
        }
        return experimentPairs.firstOrNull()
    }
}
