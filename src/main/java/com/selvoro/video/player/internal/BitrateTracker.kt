/*
 * Holds a mutable bitrate that reads as Long.MAX_VALUE until something assigns it.
 */
package com.selvoro.video.player.internal

class BitrateTracker {
    private var localVariable: Long = Long.MAX_VALUE

    var bitrate: Long
        get() = localVariable
        set(value) {
            localVariable = value
        }
}
