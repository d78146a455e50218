/*
 * Trims an ellipsized TextView so that the ellipsis follows a whole word. It waits for the first
 * global layout to read the laid-out text.
 */
package com.selvoro.video.player.internal

import android.view.ViewTreeObserver
import android.widget.TextView

internal fun TextView.ellipsizeAtWordBoundary() {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // The listener is removed first so that it runs once; setting the text below
                // triggers another layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Cut the laid-out text back to the last whole word before the ellipsis
                var text = layout.text.toString()
                // "Quick brown fo…" becomes "Quick brown…". If there is no ellipsis or no space,
                // substring throws and the catch leaves the text unchanged.
                text = text.substring(0, text.indexOf("\u2026"))
                text = text.substring(0, text.lastIndexOf(" ")) + "\u2026"
                this@ellipsizeAtWordBoundary.text = text
            } catch (ignored: Exception) {
            }
        }
    })
}
