package com.selvoro.video.player.internal

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import fc.b_2

class PlayerStopGuard(player: ExoPlayer) : b_2(player) {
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
     * Empty override: the base class's error handling does not run.
     */
    override fun onPlayerError(error: PlaybackException) {
    }
}
