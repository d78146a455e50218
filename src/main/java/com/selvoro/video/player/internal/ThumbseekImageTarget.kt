package com.selvoro.video.player.internal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.c_2
import p4.b_2

/**
 * A null position is passed to the template unchanged.
 */
class ThumbseekImageTarget(
    private val thumbseekTemplate: ThumbseekTemplate,
    private val positionInSeconds: Int? = null
) : c_2<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: b_2<in Bitmap>?) {
        thumbseekTemplate.setupThumbseekImage(positionInSeconds, resource)
        PlayerLogger.debug(
            ThumbSeekProvider.name, "Sent ${ThumbSeekProvider.name} request."
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    /**
     * On failure the template is called with its defaults so it can replace any pending thumbnail.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        thumbseekTemplate.setupThumbseekImage()
        PlayerLogger.debug(ThumbSeekProvider.name, "Couldn't stream image.")
    }
}
