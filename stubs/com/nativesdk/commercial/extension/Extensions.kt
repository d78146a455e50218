// Stands in for the ads SDK's string extensions: targeting values normalized, the user id encoded and hashed.
package com.nativesdk.commercial.extension

import java.security.MessageDigest
import java.text.Normalizer
import java.util.Base64

/** The publisher-provided id: the SHA-256 of the user id, in hex. */
fun String.toPublisherId(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** Lower case, without accents. */
fun String.normalizeValue(): String =
    Normalizer.normalize(trim(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase()

/** Without scheme, query and trailing slash. */
fun String.normalizeUrl(): String =
    trim().substringBefore('?').substringAfter("://").trimEnd('/')

/** A normalized value with its spaces as dashes. */
fun String.normalizePage(): String = normalizeValue().replace(Regex("\\s+"), "-")

/** URL-safe Base64 of the value, without padding. */
fun encode(value: String): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(value.toByteArray())
