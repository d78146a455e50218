/*
 * Scales a loaded bitmap to the drawable's intrinsic height, halving that height for very wide
 * images, keeps the aspect ratio, and recycles the source when a new bitmap replaces it.
 */
package com.selvoro.playkit.commons

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt

class ResizeTransformation(private val drawable: Drawable?) : Transformation {
    var dynamicKey: String = "ResizeTransformation"

    override fun key(): String = dynamicKey

    override fun transform(source: Bitmap?): Bitmap? = when (source) {
        null -> null
        else -> {
            val desiredHeight = drawable.let { it?.intrinsicHeight ?: 0 }
            val scala = source.width.toFloat() / source.height
            /* If it's too wide */
            val height =
                if (scala.roundToInt() > 2) {
                    // A 600x200 source gives a ratio of 3, which is above 2, so a 300px drawable
                    // yields 150px height and 450px width.
                    desiredHeight / 2
                } else {
                    desiredHeight
                }
            val width = (scala * height).toInt()
            // No drawable, or one without an intrinsic size, gives height 0 or less and the source
            // passes through unchanged.
            val newBitmap = if (width <= 0 || height <= 0) source else Bitmap.createScaledBitmap(source, width, height, true)
            if (source != newBitmap) {
                source.recycle()
            }
            newBitmap
        }
    }
}
