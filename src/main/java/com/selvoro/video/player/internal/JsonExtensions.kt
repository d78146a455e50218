/*
 * Typed optional reads from a JSONObject that return null when the key is absent or holds a
 * different type.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

internal fun JSONObject.optInteger(name: String): Int? {
    return opt(name) as? Int
}

internal fun JSONObject.optStringOrNull(name: String): String? {
    return opt(name) as? String
}
