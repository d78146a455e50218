/*
 * Feeds ExoPlayer's media session with metadata and skip actions taken from the player core. Every
 * window's description is built from the one stored videoInfo and the core's active playback, not
 * from the window index. Skip actions are enabled through core options. A skip press is relayed as
 * a MEDIA_SESSION_ACTION event on the core; the navigator does not move the player itself.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf

import com.selvoro.video.player.PlayerOption
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.components.Core

internal class MediaSessionQueueNavigator(
    private val core: Core,
    mediaSession: MediaSessionCompat
) : TimelineQueueNavigator(mediaSession) {

    /**
     * Title and artist fall back to empty strings when the resolver returns null, which includes
     * reads made before setVideoInfo.
     */
    private val title: String get() = VideoInfoResolver.resolveTitle(videoInfo, core.options) ?: ""
    private val artist: String get() = VideoInfoResolver.resolveSecondaryText(videoInfo, core.options) ?: ""

    private var videoInfo: PlayerVideoInfo? = null

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        val activePlayback = core.activePlayback
        // The playback duration is multiplied by 1000 and truncated, so 12.5 becomes 12500.
        // Non-seekable or missing playback reports -1.
        val duration = if (activePlayback != null && activePlayback.canSeek) {
            (activePlayback.duration * 1000).toLong()
        } else {
            -1L
        }
        val extras = Bundle().apply {
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            putLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT, 0)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
        }
        return MediaDescriptionCompat.Builder()
            .setExtras(extras)
            .setTitle(title)
            .build()
    }

    /**
     * An action bit is OR-ed in only when its option equals true; absent or non-Boolean values
     * leave it off, giving 0 when neither is set.
     */
    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        var actions: Long = 0
        if (core.options[PlayerOption.ENABLE_ACTION_SKIP_TO_PREVIOUS.value] == true) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        if (core.options[PlayerOption.ENABLE_ACTION_SKIP_TO_NEXT.value] == true) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        return actions
    }

    override fun onSkipToNext(player: Player) {
        // Carrying out the skip is left to whatever listens for this event on the core.
        core.trigger(Event.MEDIA_SESSION_ACTION.value, bundleOf(EventData.ACTION.value to "skip_to_next"))
    }

    override fun onSkipToPrevious(player: Player) {
        core.trigger(Event.MEDIA_SESSION_ACTION.value, bundleOf(EventData.ACTION.value to "skip_to_previous"))
    }

    /**
     * Only stores the reference; descriptions built earlier keep whatever title they had.
     */
    fun setVideoInfo(videoInfo: PlayerVideoInfo?) {
        this.videoInfo = videoInfo
    }

    companion object

}
