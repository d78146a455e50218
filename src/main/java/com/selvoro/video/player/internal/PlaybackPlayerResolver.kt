package com.selvoro.video.player.internal

import com.google.android.exoplayer2.Player
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.components.Playback

/** The ExoPlayer behind a playback, for the playbacks that have one. */
internal object PlaybackPlayerResolver {
    fun resolve(playback: Playback): Player? = (playback as? AndyExoplayerPlayback)?.andyPlayer
}
