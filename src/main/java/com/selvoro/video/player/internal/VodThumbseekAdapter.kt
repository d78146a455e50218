/*
 * Loads seek-preview thumbnails for video on demand, where each minute of video has one image of
 * vertically stacked 96-pixel tiles, one tile per 5 seconds. loadThumbnail stores the target view
 * and requests the minute's whole image. setupThumbImage then crops the tile for the position, or
 * clears the thumbnail when the image, position or crop is missing.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

internal class VodThumbseekAdapter(context: Context) : ThumbnailLoader(context) {

    companion object : NamedType {
        private val tag: String = "VODThumbseek"

        override val name: String
            get() = tag
    }

    /**
     * Tile within the minute, 0 to 11 for non-negative positions: 137 s is 17 s into the minute,
     * so tile 3.
     */
    private fun tileIndex(positionInSeconds: Int): Int {
        val secondsWithinTheTimebox = positionInSeconds % 60
        return secondsWithinTheTimebox.div(5)
    }

    /**
     * Tile 3 starts at y 288 and spans 96 rows; an image too short for that range, or a negative
     * offset, throws and clears the thumbnail.
     */
    private fun cropTile(positionInSeconds: Int, bitmap: Bitmap): Bitmap? {
        return try {
            Bitmap.createBitmap(
                    bitmap, 0, (tileIndex(positionInSeconds) * 96), bitmap.width, 96
            )
        } catch (exception: IllegalArgumentException) {
            clearThumbnail()
            null
        }
    }

    private fun loadThumb(thumbData: ThumbnailSource?, positionInSeconds: Int) {
        PlayerLogger.info(VodThumbseekAdapter.tag, positionInSeconds.toString())
        // Minute number used as the image name, e.g. 137 s gives 2.
        val timebox = (positionInSeconds / 60).toString()
        loadFullImageFromUrl(thumbData, timebox, positionInSeconds)
    }

    override fun setupThumbImage(positionInSeconds: Int?, bitmap: Bitmap?) {
        if (bitmap != null) {
            val thumb = positionInSeconds?.let { cropTile(it, bitmap) }

            thumb?.also {
                setThumbnail(thumb)
            } ?: clearThumbnail()
        } else {
            clearThumbnail()
        }
    }

    override fun loadThumbnail(positionInSeconds: Int?, playback: Playback?, imageView: ImageView, thumbData: ThumbnailSource?) {
        positionInSeconds?.let {
            this.imageView = imageView
            loadThumb(thumbData, it)
        }
    }

    /**
     * For a moment of 2, offline sources give <thumbUrl>/2.jpg and online ones
     * <thumbUrl>/x96/tile/2.jpg; a missing thumbUrl or another source type gives null.
     */
    override fun buildThumbUrl(thumbData: ThumbnailSource?, thumbMoment: String): String? {
        return when(thumbData) {
            is ThumbnailSource.OfflineVOD -> "${thumbData.thumbUrl ?: return null}/$thumbMoment.jpg"
            is ThumbnailSource.OnlineVOD -> "${thumbData.thumbUrl ?: return null}/x96/tile/$thumbMoment.jpg"
            else -> null
        }
    }

    override fun buildMomentUrl(playback: Playback?) = scale.asTimeInterval()

    override fun buildGlideRequest(positionInSeconds: Int?): ThumbseekImageTarget {
        return ThumbseekImageTarget(this, positionInSeconds)
    }
}
