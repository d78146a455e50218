/*
 * Measures a possibly null StyledPlayerView and reports its size as a Point.
 */
package com.selvoro.video.player.internal

import android.graphics.Point

import com.google.android.exoplayer2.ui.StyledPlayerView

interface PlayerSizeProvider {
    fun measurePlayer(player: StyledPlayerView?): Point
}
