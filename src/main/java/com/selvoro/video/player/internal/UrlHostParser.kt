/*
 * Extracts a URL string's host, returning null instead of throwing when the string is malformed.
 */
package com.selvoro.video.player.internal

import java.net.MalformedURLException
import java.net.URL

internal object UrlHostParser {

    internal fun String.extractHost(): String? = try {
        val resourceUrl = URL(this)
        resourceUrl.host
    } catch (e: MalformedURLException) {
        null
    }
}
