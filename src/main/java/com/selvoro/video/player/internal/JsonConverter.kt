/*
 * Declares optional JSON conversions whose defaults return null, so an implementer overrides only
 * the directions it supports.
 */
package com.selvoro.video.player.internal

import org.json.JSONArray
import org.json.JSONObject

internal interface JsonConverter<T> {
    fun fromJson(target: JSONObject): T? = null
    fun fromJsonArray(target: JSONArray): Array<T>? = null
    fun toJson(target: T): String? = null
}
