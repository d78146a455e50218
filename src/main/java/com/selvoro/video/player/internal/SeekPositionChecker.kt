/*
 * Tells the left half from the right half by integer halving: width 101 gives 50, so x=50 falls in
 * the second half.
 */
package com.selvoro.video.player.internal

object SeekPositionChecker {

    fun isInFirstHalf(playbackWidth: Int, xAxisPosition: Int): Boolean {
        return xAxisPosition < playbackWidth / 2
    }
}
