/*
 * Reads a long, returning null when the key is absent or holds JSON null.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

internal fun JSONObject.getNullableLong(key: String) = if (isNull(key)) null else getLong(key)
