/*
 * Turns the container's token option into a header value, for example abc gives GLBID=abc, or null
 * when the option is unset.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.PlayerOption
import io.meltaria.player.components.Container

fun buildGlbIdHeader(container: Container): String? {
    val token = container.options[PlayerOption.TOKEN.value]
    return token?.let { String.format("GLBID=%s", it) }
}
