/*
 * Base for thumbnail loaders. Subclasses supply the moment and thumbnail URLs and the Glide
 * target, while this class fetches the bitmap with Glide and shows rounded drawables in imageView.
 * loadFullImageFromUrl passes the URL from buildThumbUrl into the target from buildGlideRequest.
 * Each concrete method here does nothing when the context or imageView it needs is null.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.selvoro.video.player.R
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.inPixels

internal abstract class ThumbnailLoader(
        val context: Context?
) {
    /**
     * View that setThumbnailDrawable and clearThumbnail act on. Callers assign it, and while it is
     * null those calls are skipped.
     */
    var imageView: ImageView? = null
    var scale: Double = 0.0

    abstract fun loadThumbnail(
            positionInSeconds: Int?,
            playback: Playback?,
            imageView: ImageView,
            thumbData: ThumbnailSource?
    )

    abstract fun setupThumbImage(positionInSeconds: Int? = null, bitmap: Bitmap? = null)
    abstract fun buildMomentUrl(playback: Playback?): String
    abstract fun buildThumbUrl(
            thumbData: ThumbnailSource?,
            thumbMoment: String
    ): String?
    abstract fun buildGlideRequest(
            positionInSeconds: Int?
    ): CustomTarget<Bitmap>

    fun setThumbnail(bitmap: Bitmap) {
        val r = context?.resources ?: return

        val roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(r, bitmap)
                .apply {
                    // Radius comes from a dimension resource converted to pixels with inPixels.
                    cornerRadius = R.dimen.thumb_view_corner_radius.inPixels().toFloat()
                }

        setThumbnailDrawable(roundedBitmapDrawable)
    }

    fun loadFullImageFromUrl(
            thumbData: ThumbnailSource?,
            minute: String,
            positionInSeconds: Int? = null
    ) {
        val ctx = context ?: return

        // A null URL from buildThumbUrl skips the load entirely. Otherwise the bitmap goes to the
        // target built for this position.
        buildThumbUrl(thumbData, minute)?.let { thumbUrl ->
            Glide.with(ctx)
                    .asBitmap()
                    .load(thumbUrl)
                    .into(buildGlideRequest(positionInSeconds))
        }
    }

    fun setThumbnailDrawable(thumb: RoundedBitmapDrawable) {
        imageView?.setImageDrawable(thumb)
    }

    fun clearThumbnail() {
        // Clears by showing a transparent color resource rather than removing the drawable.
        imageView?.setImageResource(android.R.color.transparent)
    }
}
