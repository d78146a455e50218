/*
 * Draws a bitmap clipped to a round shape, with a solid background color showing where no image is
 * set. Images come from a drawable resource, an XML attribute, or a URL downloaded on the IO
 * dispatcher inside a scope the caller supplies. Every one of these paths ends in setImageBitmap,
 * which stores the bitmap and invalidates the view. Each onDraw crops the stored bitmap to a
 * centered square, scales it to the view's width and installs it as the paint's shader. A URL
 * given in XML is held until scope is assigned, because a load without a scope throws.
 */
package com.selvoro.obderix.connect.core.view.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import obderix.connect.ipc.AppStyleableRes
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * An [android.view.View] that can display a image in a circle format.
 */
internal class CircularImageView(context: Context, attributes: AttributeSet) : View(context, attributes) {

    /**
     * Source bitmap as loaded; cropping and scaling happen anew on each draw, not here.
     */
    private var bitmap: Bitmap? = null
    private var bitmapBounds: Rect? = null
    private val imageDownloader = ImageDownloader()
    private val roundRect: RectF = RectF()
    private val paint = Paint()

    /**
     * URL read from XML before any scope exists; the scope setter consumes it and clears it.
     */
    private var pendingUrl: String? = null
    /**
     * Current download, kept so a new load can cancel it and an older image cannot replace a newer
     * one.
     */
    private var loadJob: Job? = null

    /**
     * the scope to be used on background operations
     */
    var scope: CoroutineScope? = null
        set(value) {
            field = value
            val url = pendingUrl
            if (value != null && url != null) {
                // Cleared before loading so a later change of scope does not start the same
                // download again.
                pendingUrl = null
                loadBitmapFromUrl(url)
            }
        }

    /**
     * An interface to receive a callback when an image is loaded.
     */
    var listener: ImageLoadListener? = null

    // Setting a resource id only loads the drawable; the stored value is not updated.
    var imageSrc: Int = 0
        set(value) {
            AppCompatResources.getDrawable(context, value)?.let {
                setImageBitmap(drawableToBitmap(it))
            }
        }

    // Setting a url only starts the download; the stored value is not updated.
    var imageUrl: String = ""
        set(value) {
            loadBitmapFromUrl(value)
        }

    /**
     * Backed by the paint's color, which fills the round shape wherever no bitmap shader is set.
     */
    var backgroundImageColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    init {
        readAttributes(attributes)
    }

    private fun setImageBitmap(bmp: Bitmap) {
        // Bitmaps with no pixel data are ignored, leaving the previous image in place.
        if (bmp.byteCount == 0) return

        this.bitmap = bmp
        bitmapBounds = Rect(0, 0, bmp.width, bmp.height)
        // Schedules onDraw, where the new bitmap becomes the shader.
        invalidate()
    }

    fun cropToSquare(bitmap: Bitmap): Bitmap {
        // Keeps the middle of the longer side: for 400x300, x starts at 200 - 150 = 50 and a
        // 300x300 square is cut; a 300x400 image gets y = 50 instead.
        return if (bitmap.width > bitmap.height) {
            Bitmap.createBitmap(
                bitmap,
                (bitmap.width / 2) - (bitmap.height / 2),
                0,
                bitmap.height,
                bitmap.height
            )
        } else {
            Bitmap.createBitmap(
                bitmap,
                0,
                (bitmap.height / 2) - (bitmap.width / 2),
                bitmap.width,
                bitmap.width
            )
        }
    }

    fun createShader(bitmap: Bitmap): BitmapShader {
        // CLAMP repeats the edge pixels if the drawn area extends beyond the bitmap.
        return BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    fun readAttributes(attributes: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            AppStyleableRes.CircularImageView,
            0,
            0
        )

        val urlString =
            typedArray.getString(AppStyleableRes.CircularImageView_obdeRixConnectCircularImageViewImageUrl)
        if (urlString != null) {
            // Only stored here; the download starts when scope is set.
            pendingUrl = urlString
        }

        val drawable =
            typedArray.getDrawable(AppStyleableRes.CircularImageView_obdeRixConnectCircularImageViewSrc)
        if (drawable != null) {
            val bitmap = drawableToBitmap(drawable)
            setImageBitmap(bitmap)
        }

        val backgroundColor =
            typedArray.getColor(AppStyleableRes.CircularImageView_obdeRixConnectCircularImageViewBackgroundColor, 0)
        paint.color = backgroundColor
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy.
            bitmap = drawable.bitmap
        } else if (drawable is VectorDrawable) {
            bitmap = drawable.toBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            // Other drawables may report -1 as their intrinsic size, so each side is raised to at
            // least 1 pixel before the drawable is drawn onto a canvas.
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }

        return bitmap
    }

    fun loadBitmapFromUrl(url: String) {
        loadJob?.cancel()
        // Without a scope, launch is never called, the expression is null and the elvis throws, so
        // scope must be set before any URL load.
        loadJob = scope?.launch {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    imageDownloader.download(url)
                }
                // Runs back on the scope's dispatcher after the IO block, then notifies the
                // listener; only ImageDownloaderException is caught and logged.
                setImageBitmap(bitmap)
                listener?.onImageLoaded()
            } catch (e: ImageDownloader.ImageDownloaderException) {
                Logger.instance().error("CircularImageView", "Error on image Downloader: ${e.message}")
                e.printStackTrace()
            }
        } ?: throw UninitializedPropertyAccessException("Scope must be provided")
    }

    fun scaleToWidth(bitmap: Bitmap): Bitmap {
        val aspectRatio = bitmap.width /
            bitmap.height.toFloat()
        val width = width
        // Height follows the aspect ratio; after cropToSquare the ratio is 1, so a 120-pixel-wide
        // view yields a 120x120 bitmap.
        val height = (width / aspectRatio).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        roundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.isAntiAlias = true
        bitmap?.let {
            // The crop and scale are redone on every draw from the stored source bitmap.
            val newbitmap = scaleToWidth(cropToSquare(it))
            paint.shader = createShader(newbitmap)
        }

        // Corner radii equal to the full width and height round the rectangle into an ellipse, a
        // circle when the view is square; the paint fills it with the shader or, with no bitmap
        // yet, with the background color.
        canvas.drawRoundRect(roundRect, width.toFloat(), height.toFloat(), paint)
    }

    interface ImageLoadListener {
        fun onImageLoaded()
    }
}
