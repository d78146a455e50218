/*
 * Holds the parsed bitrate cap; null means the response carried no cap.
 */
package com.selvoro.video.player.internal

internal data class BitrateCapResponse(
    val cap: Long?
)
