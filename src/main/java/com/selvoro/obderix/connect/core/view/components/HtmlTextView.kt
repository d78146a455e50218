/*
 * Shows the android:text attribute, or any string assigned to htmlText, as styled text parsed from
 * HTML in compact mode; the getter returns the rendered plain text, so markup set earlier is not
 * given back.
 */
package com.selvoro.obderix.connect.core.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import obderix.connect.ipc.AppStyleableRes

internal class HtmlTextView(context: Context, attributes: AttributeSet) :
    AppCompatTextView(context, attributes) {

    var htmlText: String
        get() = text.toString()
        set(value) {
            text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

    init {
        applyAttributes(attributes)
    }

    fun applyAttributes(attributes: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            AppStyleableRes.HtmlTextView,
            0,
            0
        )

        try {
            val htmlText = typedArray.getString(AppStyleableRes.HtmlTextView_android_text)

            if (htmlText != null) {
                this.htmlText = htmlText
            }
        } finally {
            // Recycled in finally so the typed array is released even if reading the attribute
            // fails.
            typedArray.recycle()
        }
    }
}
