/*
 * Turns nullable ints and strings into report text, using "undefined" for null. For example, null
 * gives "undefined" and 7 gives "7".
 */
package com.selvoro.video.player.internal

private fun integerToStringOrUndefined(value: Int?): String {
    return value?.toString() ?: "undefined"
}

private fun stringOrUndefined(value: String?): String {
    return value ?: "undefined"
}

internal fun formatIntOrUndefined(value: Int?): String {
    return integerToStringOrUndefined(value)
}

internal fun formatStringOrUndefined(value: String?): String {
    return stringOrUndefined(value)
}
