/*
 * Formats the default display's pixel size as "WIDTHxHEIGHT", so 1080 by 2340 becomes "1080x2340".
 * The metrics are read again on every call.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

internal class ScreenSizeProvider(private val context: Context) {
    fun getScreenResolution(): String {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels.toString()
        val height = displayMetrics.heightPixels.toString()
        return "${width}x$height"
    }
}
