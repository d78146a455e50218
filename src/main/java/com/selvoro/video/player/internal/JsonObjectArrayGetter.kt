/*
 * Adapts a JSONArray into an index-to-JSONObject function; getJSONObject throws JSONException for
 * a missing or non-object entry.
 */
package com.selvoro.video.player.internal

import org.json.JSONArray
import org.json.JSONObject

internal class JsonObjectArrayGetter(private val array: JSONArray) : (Int) -> JSONObject {
    override fun invoke(index: Int): JSONObject =
        array.getJSONObject(index)
}
