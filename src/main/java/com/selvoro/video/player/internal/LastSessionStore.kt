/*
 * Holds one process-wide, mutable last session id, which is null until something assigns it.
 */
package com.selvoro.video.player.internal

internal object LastSessionStore {
    var lastSessionId: String? = null
}
