package com.selvoro.video.player.playback

import com.google.android.exoplayer2.ExoPlayer
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.Options
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.playback.AudioExoPlayerPlayback
import io.meltaria.player.plugin.Loader

/** The SDK's ExoPlayer playback: plays a stream URL (online or downloaded) and exposes its ExoPlayer to the plugins. */
open class AndyExoplayerPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options(),
    name: String = NAME,
) : AudioExoPlayerPlayback(source, mimeType, options, name) {

    val andyPlayer: ExoPlayer get() = exoPlayer

    companion object {
        const val NAME = "andy_exoplayer"

        val entry = PlaybackEntry(
            NAME,
            { _, mimeType -> mimeType != PlayerMimeType.VIDEO_ID.value && mimeType != Loader.AUDIO_MIME_TYPE },
            { source, mimeType, options -> AndyExoplayerPlayback(source, mimeType, options) },
        )
    }
}
