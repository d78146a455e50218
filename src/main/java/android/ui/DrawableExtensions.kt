/*
 * Tints a drawable with a color given as a resource id.
 */
package android.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The color parameter goes through ContextCompat.getColor, so it must be a color resource id, not
 * an ARGB value; SRC_ATOP keeps the drawable's own alpha.
 */
fun Drawable.applyColorFilter(context: Context, color: Int) =
    setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP))
