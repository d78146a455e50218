/*
 * Feeds the title, text, tap intent and large icon to the MediaSession notification. The text
 * fields are computed again on every access from the current videoInfo and core options. For ads
 * they give an "advertisement" title and no text. The poster is loaded asynchronously with Glide.
 * getCurrentLargeIcon returns the cached bitmap at once and starts a load when the cache is empty
 * or its URL is out of date. When the load finishes, the bitmap goes to the callback.
 */
package com.selvoro.video.player.internal

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvoro.video.player.PlayerAction
import com.selvoro.video.player.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerNotificationManager.BitmapCallback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback

/**
 * This adapter provides the information to be set in the MediaSession notification. It isn't
 * responsible for building the notification. It's used by [PlayerNotificationManager]
 */
class NotificationDescriptionAdapter(
    private val core: Core,
    private val context: Context = BaseObject.applicationContext
) :
    PlayerNotificationManager.MediaDescriptionAdapter {

    private val imageUrl: String?
        get() = VideoInfoResolver.buildPosterUrl(videoInfo?.id, core.options)

    private val contentText: String
        get() = VideoInfoResolver.resolveSecondaryText(videoInfo, core.options) ?: ""

    private val contentTitle: String
        get() = VideoInfoResolver.resolveTitle(videoInfo, core.options) ?: ""

    private var currentBitmap: Bitmap? = null
    private var bitmapCallback: BitmapCallback? = null
    /**
     * setVideoInfo does not start a load itself. The next getCurrentLargeIcon call sees that
     * imageUrl no longer matches lastImageKey.
     */
    private var videoInfo: PlayerVideoInfo? = null
    private var lastImageKey: String? = null

    fun setVideoInfo(videoInfo: PlayerVideoInfo?) {
        this.videoInfo = videoInfo
    }

    private val bitmapTarget
        get() = object : CustomTarget<Bitmap>() {
            private val requestedUrl = imageUrl

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // A poster for a URL that is no longer current is dropped.
                if (requestedUrl != imageUrl) return
                // Example: a load starts for poster A, and videoInfo changes to B before it
                // finishes. requestedUrl (A) differs from imageUrl (B), so the A bitmap is
                // discarded.
                currentBitmap = resource
                // Records the URL this load was requested for. needsImageReload
                // compares against this value.
                lastImageKey = requestedUrl
                bitmapCallback?.onBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Clearing the bitmap makes needsImageReload true, so the next icon request tries
                // again.
                currentBitmap = null
            }
        }

    private fun loadImage(callback: BitmapCallback) {
        val url = imageUrl
        // A null or blank URL starts no load and leaves the earlier callback in place.
        if (url.isNullOrBlank()) return
        bitmapCallback = callback
        Glide.with(context)
            .asBitmap()
            .apply(RequestOptions().override(100))
            .load(url)
            .into(bitmapTarget)
    }

    override fun getCurrentSubText(player: Player): CharSequence? {
        return super.getCurrentSubText(player)
    }

    override fun getCurrentContentText(player: Player): String? {
        if (core.activePlayback?.mediaType == Playback.MediaType.AD) {
            return null
        }
        return contentText
    }

    override fun getCurrentContentTitle(player: Player): String {
        if (core.activePlayback?.mediaType == Playback.MediaType.AD) {
            return context.getString(R.string.advertisement)
        }
        return contentTitle
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Returns no intent when no activity class can be resolved from the options.
        val activityClass = ActivityResolver.findActivityClass(core.options) ?: return null
        val contentPendingIntent: PendingIntent?
        val intent = Intent(context, activityClass)
        val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = flags
        intent.action = PlayerAction.NOTIFICATION_CLICKED.value

        // FLAG_IMMUTABLE is only available from API 23. FLAG_UPDATE_CURRENT refreshes an existing
        // intent with request code 0 instead of creating a new one.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        contentPendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
        return contentPendingIntent
    }

    override fun getCurrentLargeIcon(player: Player, callback: BitmapCallback): Bitmap? {
        if (needsImageReload) {
            loadImage(callback)
        }
        // This may be null or the previous poster while a load is running, and the new bitmap
        // arrives later through the callback.
        return currentBitmap
    }

    private val needsImageReload: Boolean
        get() = currentBitmap == null || lastImageKey != imageUrl
}
