/*
 * Puts a half-transparent logo view over the player and re-checks its visibility on PLAYING,
 * PLAYING_AD and DID_COMPLETE_ALL_ADS. Each check reads the playback's state and media type at
 * that moment and ignores which event fired. The chromeless option is read on every check.
 */
package com.selvoro.video.player.internal

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.isChromeless
import io.meltaria.player.plugin.PluginEntry

/** The watermark: the app's logo in a corner of the video while content (not an ad) plays; none in chromeless mode. */
internal class Watermark(core: Core) : PlaybackBoundPlugin(core, name) {

    override val view: ImageView = ImageView(BaseObject.applicationContext).apply {
        setImageResource(R.drawable.ic_logo_without_name)
        alpha = WATERMARK_ALPHA
        visibility = View.GONE
        // The bottom-end gravity takes effect only when the parent is a FrameLayout.
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
    }

    init {
        followPlayback(listOf(Event.PLAYING.value, PlayerEvent.PLAYING_AD.value, PlayerEvent.DID_COMPLETE_ALL_ADS.value)) { update() }
    }

    private fun update() {
        val playback = core.activePlayback
        // Content means an active playback whose state is not NONE and whose media type is not AD.
        // Without a playback, the logo stays hidden.
        val content = playback != null && playback.state != Playback.State.NONE && playback.mediaType != Playback.MediaType.AD
        // Chromeless options hide the logo even while content plays.
        view.visibility = if (content && !core.options.isChromeless()) View.VISIBLE else View.GONE
    }

    companion object {
        const val name = "watermark"
        private const val WATERMARK_ALPHA = 0.5f
        val entry = PluginEntry.Core(name) { Watermark(it) }
    }
}
