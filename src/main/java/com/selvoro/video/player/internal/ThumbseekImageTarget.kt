/*
 * Receives a bitmap loaded by Glide and passes it to the ThumbnailLoader along with the optional
 * position in seconds. On failure the loader is called with no arguments. Both outcomes are logged
 * at debug level, and clearing the load does nothing.
 */
package com.selvoro.video.player.internal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ThumbseekImageTarget(
    private val thumbseekTemplate: ThumbnailLoader,
    private val positionInSeconds: Int? = null
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        thumbseekTemplate.setupThumbImage(positionInSeconds, resource)
        PlayerLogger.debug(
            ThumbSeekProvider.name, "Sent ${ThumbSeekProvider.name} request."
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        thumbseekTemplate.setupThumbImage()
        PlayerLogger.debug(ThumbSeekProvider.name, "Couldn't stream image.")
    }
}
