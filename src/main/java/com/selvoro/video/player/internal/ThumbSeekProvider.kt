/*
 * Supplies DVR seek-bar thumbnails. loadThumbnail stores the image view and the playback duration,
 * then adds the seek offset to the playback's currentDate. It floors that sum to a ten-second step
 * and passes it to the base loader. The loader builds the image URL through buildThumbUrl and
 * hands the bitmap to setupThumbImage, which shows it or clears the view. buildMomentUrl turns the
 * gap between scale and the stored duration into a caption.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R

import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

import java.net.URL

import kotlin.math.abs
import kotlin.math.floor

internal class ThumbSeekProvider(context: Context) : ThumbnailLoader(context) {

    private var duration: Double = 0.0

    companion object : NamedType {
        private val tag: String = "DVRThumbseek"

        override val name: String get() = tag
    }

    /**
     * Gives null for a non-DVR source or a missing thumbUrl. Otherwise it keeps only protocol,
     * host and path, dropping any port and query, and adds a fixed 172x97 size with utc set to the
     * moment.
     */
    override fun buildThumbUrl(thumbData: ThumbnailSource?, thumbMoment: String): String? {
        if (thumbData is ThumbnailSource.DVR) {
            thumbData.thumbUrl?.let {
                val thumbDataUrl = URL(it)
                return Uri.Builder()
                    .scheme(thumbDataUrl.protocol)
                    .authority(thumbDataUrl.host)
                    .path(thumbDataUrl.path)
                    .appendQueryParameter("width", "172")
                    .appendQueryParameter("height", "97")
                    .appendQueryParameter("utc", thumbMoment)
                    .build()
                    .toString()
            }
        }
        return null
    }

    override fun buildMomentUrl(playback: Playback?): String {
        // A missing playback, a missing option or a non-Boolean value all count as not live.
        val isLive = playback?.options?.get(PlayerOption.IS_LIVE_CONTENT.value) as? Boolean ?: false
        // The absolute gap between scale and the last stored duration; a zero gap yields the
        // "00:00" case below.
        val timeInterval = abs(scale - duration).asTimeInterval()

        val resources = context?.resources

        return when {
            // Any non-zero gap gets a relative caption. Only a zero gap falls through to the live
            // or watch-now text, which is empty when there is no context.
            timeInterval != "00:00" -> "Há $timeInterval"
            isLive -> resources?.getString(R.string.thumb_seek_live) ?: ""
            else -> resources?.getString(R.string.thumb_seek_watch_now) ?: ""
        }
    }

    private fun loadThumbAt(seekPosition: Int, currentTime: Long, thumbData: ThumbnailSource?) {
        // Example: seek 7 and currentDate 1000 sum to 1007, which floors to 1000.
        val seconds = floorToTenSeconds(seekPosition + currentTime)
        PlayerLogger.debug(tag, "Thumb for seconds -> $seconds")
        loadFullImageFromUrl(thumbData, seconds.toString())
    }

    override fun setupThumbImage(positionInSeconds: Int?, bitmap: Bitmap?) {
        if (bitmap != null) {
            setThumbnail(bitmap)
        } else {
            clearThumbnail()
        }
    }

    // Integer division first, then back to a multiple of ten seconds
    private fun floorToTenSeconds(currentTime: Long): Long {
        // Long division truncates toward zero before floor runs, so 1007 becomes 1000 and -15
        // becomes -10.
        return (floor((currentTime / 10).toDouble()) * 10).toLong()
    }

    override fun loadThumbnail(
        positionInSeconds: Int?,
        playback: Playback?,
        imageView: ImageView,
        thumbData: ThumbnailSource?
    ) {
        // With no playback nothing runs, and the previous image view and duration stay in place.
        playback?.let { it ->
            this.imageView = imageView
            val seekPosition = positionInSeconds ?: 0
            val currentTime = it.currentDate ?: 0L
            loadThumbAt(seekPosition, currentTime, thumbData)
            // Stored only after the load is requested.
            duration = it.duration
        }
    }

    /**
     * Each call makes a new target bound to this provider; the position argument is not used.
     */
    override fun buildGlideRequest(positionInSeconds: Int?): ThumbseekImageTarget {
        return ThumbseekImageTarget(this)
    }
}
