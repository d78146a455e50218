/*
 * Provides TextView helpers for setting plain or HTML text, applying a text appearance and
 * toggling visibility, with showIfValidValue hiding the view whenever there is nothing to show.
 */
package com.selvoro.playkit.commons

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun TextView.showIfValidValue(value: String?, isHtml: Boolean = false) {
    // Null and "" both hide the view and leave the old text in place.
    if (value.isNullOrEmpty()) {
        gone()
    } else {
        if (isHtml) {
            html(value)
        } else {
            text = value
        }
        visible()
    }
}

fun TextView.configure(textViewText: String?, textViewStyle: Int) {
    text = textViewText
    style(textViewStyle)
    visible()
}

fun TextView.style(textViewStyle: Int) {
    // A style of 0 keeps the current appearance but still shows the view.
    if (textViewStyle != 0) {
        TextViewCompat.setTextAppearance(this, textViewStyle)
    }
    visible()
}

fun TextView.html(textHtml: String?) {
    textHtml?.let {
        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(it)
    }
}

fun TextView.clear() {
    text = ""
}
