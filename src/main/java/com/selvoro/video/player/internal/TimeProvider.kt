/*
 * Exposes accumulated watch time and stalling time, both in milliseconds.
 */
package com.selvoro.video.player.internal

internal interface TimeProvider {
    val watchTimeMillis: Long
    val stallingTimeMillis: Long
}
