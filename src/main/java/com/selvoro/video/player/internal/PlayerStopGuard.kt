/*
 * Extends the Youbora ExoPlayer adapter so stop events can be switched off and player errors skip
 * the base handling.
 */
package com.selvoro.video.player.internal

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter

class PlayerStopGuard(player: ExoPlayer) : Exoplayer2Adapter(player) {
    private var stopEnabled: Boolean = true

    fun setStopEnabled(enabled: Boolean) {
        stopEnabled = enabled
    }

    override fun fireStop(params: Map<String, String>) {
        if (stopEnabled) {
            super.fireStop(params)
        }
    }

    /**
     * Empty body: the base adapter's error handling never runs.
     */
    override fun onPlayerError(error: PlaybackException) {
    }
}
