/*
 * Fetches and decodes an image over a blocking URL stream and turns failures into
 * ImageDownloaderException.
 */
package com.selvoro.obderix.connect.core.view.components

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.selvoro.receitasmobile.core.ServerSettings
import java.net.URL

/** Downloads an image; call it off the main thread. */
class ImageDownloader {

    class ImageDownloaderException(cause: Throwable?) : Exception(cause)

    /**
     * Returns null when the bytes do not decode to an image. URL and stream errors are rethrown
     * wrapped.
     */
    fun downloadImage(url: String): Bitmap? = try {
        URL(ServerSettings.resolve(url)).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        throw ImageDownloaderException(e)
    }

    /**
     * Turns the null result into ImageDownloaderException with no cause.
     */
    fun download(url: String): Bitmap = downloadImage(url) ?: throw ImageDownloaderException(null)
}
