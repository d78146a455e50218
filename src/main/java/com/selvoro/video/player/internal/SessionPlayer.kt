package com.selvoro.video.player.internal

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import io.meltaria.player.components.Core

/**
 * The player the media session drives: play and pause go through the core's active playback, so
 * the player's events fire; until the source is ready it reports buffering.
 */
internal class SessionPlayer(private val core: Core, player: Player) : ForwardingPlayer(player) {

    private var ready = false

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun getPlaybackState(): Int = if (ready) super.getPlaybackState() else Player.STATE_BUFFERING

    override fun play() {
        core.activePlayback?.play()
    }

    override fun pause() {
        core.activePlayback?.pause()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) play() else pause()
    }
}
