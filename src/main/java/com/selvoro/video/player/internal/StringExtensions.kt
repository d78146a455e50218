/*
 * Provides a capitalize that title-cases the first character only if it is lowercase, using the
 * default locale, and a UTF-8 URL form encoder.
 */
package com.selvoro.video.player.internal

import java.net.URLEncoder
import java.util.Locale

internal fun String.capitalize(): String {
    return if (isNotEmpty()) {
        val firstChar = get(0)
        val firstCharTitlecaseStr =
            if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()
        firstCharTitlecaseStr + substring(1)
    } else {
        this
    }
}

/**
 * URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
 */
internal fun String.urlEncode(): String = URLEncoder.encode(this, "utf-8")
