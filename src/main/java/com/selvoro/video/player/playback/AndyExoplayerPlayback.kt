package com.selvoro.video.player.playback

import com.google.android.exoplayer2.ExoPlayer
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.Event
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

    init {
        // The player is set up once its media is ready; plugins that drive it (media session,
        // notification) bind to it then.
        on(Event.READY.value) { trigger(InternalEvent.DID_SETUP_PLAYER.value) }
    }

    override fun destroy() {
        trigger(InternalEvent.WILL_RELEASE_PLAYER.value)
        super.destroy()
    }

    companion object {
        const val NAME = "andy_exoplayer"

        val entry = PlaybackEntry(
            NAME,
            { _, mimeType -> mimeType != PlayerMimeType.VIDEO_ID.value && mimeType != Loader.AUDIO_MIME_TYPE },
            { source, mimeType, options -> AndyExoplayerPlayback(source, mimeType, options) },
        )
    }
}
