/*
 * Horizontal direction whose factor is a sign multiplier: 1 for right, -1 for left.
 */
package com.selvoro.video.player.internal

internal enum class Direction(val factor: Int) {
    RIGHT(1), LEFT(-1)
}
