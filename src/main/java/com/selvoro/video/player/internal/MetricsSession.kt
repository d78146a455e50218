/*
 * Each instance gets a fresh random UUID string unless an id is passed.
 */
package com.selvoro.video.player.internal

import java.util.UUID

data class MetricsSession(
    val videoSessionId: String = UUID.randomUUID().toString()
)
