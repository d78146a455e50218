/*
 * Returns the player view's current width and height as a Point; a null view yields a zero Point.
 */
package com.selvoro.video.player.internal

import android.graphics.Point

import com.google.android.exoplayer2.ui.StyledPlayerView

class PlayerViewSizeProvider : PlayerSizeProvider {

    override fun measurePlayer(playerView: StyledPlayerView?): Point {
        return playerView?.let { Point(it.width, it.height) } ?: Point()
    }
}
