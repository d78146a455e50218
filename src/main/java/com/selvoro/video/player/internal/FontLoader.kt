/*
 * Provides typefaces in two ways: synchronously from a bundled asset, or asynchronously from the
 * Google Play Services downloadable fonts provider. Each asynchronous request starts its own
 * HandlerThread and passes it to FontCallback. The callback quits that thread once the request
 * either succeeds or fails.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

import com.selvoro.video.player.R

import io.meltaria.player.base.BaseObject

internal object FontLoader {

    /**
     * Reads the font straight from the app's assets, with no provider request and no extra thread.
     */
    internal fun loadTypeface(context: Context): Typeface =
        Typeface.createFromAsset(context.assets, "fonts/ClearSans-Bold.ttf")

    internal fun loadFont(font: FontFamily, callback: (Typeface) -> Unit) {
        // Each call gets a fresh thread, so concurrent requests do not share a looper;
        // FontCallback is what stops it.
        val handlerThread = HandlerThread("fonts")
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            font.query,
            R.array.com_google_android_gms_fonts_certs)
        val callbackWrapper = FontCallback(callback, handlerThread)
        // Uses BaseObject's application context for the request, not a context supplied by the
        // caller.
        FontsContractCompat.requestFont(
            BaseObject.applicationContext,
            fontRequest,
            callbackWrapper,
            handler)
    }

    enum class FontFamily(val query: String) {
        OPEN_SANS_BOLD("name=Open Sans&weight=700"),
        /**
         * This query names only the family, with no weight parameter, unlike OPEN_SANS_BOLD.
         */
        OPEN_SANS_REGULAR("Open Sans")
    }

    private class FontCallback(val callback: (Typeface) -> Unit, val handlerThread: HandlerThread) :
        FontsContractCompat.FontRequestCallback() {

        override fun onTypefaceRetrieved(typeface: Typeface) {
            handlerThread.quitSafely()
            callback(typeface)
        }

        override fun onTypefaceRequestFailed(reason: Int) {
            // On failure the thread is stopped but the caller's callback is never invoked, so the
            // caller receives no result at all.
            handlerThread.quitSafely()
        }
    }
}
