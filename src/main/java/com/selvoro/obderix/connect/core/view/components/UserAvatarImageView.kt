/*
 * Shows a user's avatar as a round image from a URL, with an uppercase initial on a colored circle
 * until the image arrives. It inflates a layout holding a CircularImageView and a text view, and
 * forwards scope and URL to the image. It registers itself as the image's listener, so a finished
 * download hides the initial. The initial's background color comes from UserAvatarColor, keyed on
 * the displayed initial. scope must be set before imageUrl, since the image view throws when asked
 * to load without one.
 */
package com.selvoro.obderix.connect.core.view.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selvoro.obderix.connect.core.util.UserAvatarColor
import obderix.connect.ipc.AppColorRes
import obderix.connect.ipc.AppIdRes
import obderix.connect.ipc.AppStyleableRes
import obderix.connect.ipc.LayoutIds
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class UserAvatarImageView(context: Context, attributes: AttributeSet) :
    RelativeLayout(context, attributes),
    CircularImageView.ImageLoadListener {

    /**
     * Looked up on each access, so usable only after the layout is inflated in init.
     */
    private val imageView: CircularImageView
        get() = findViewById(AppIdRes.user_avatar_image)
    private val textView: AppCompatTextView
        get() = findViewById(AppIdRes.user_avatar_text)

    /**
     * the scope to be used on image download
     */
    var scope: CoroutineScope? = null
        set(value) {
            // Passing the scope on also starts a download for a URL that the image view read from
            // XML.
            imageView.scope = value
            field = value
        }

    var imageUrl: String = ""
        set(value) {
            // The listener is set first so onImageLoaded fires for this download.
            imageView.listener = this
            imageView.imageUrl = value
            field = value
        }

    var text: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                // Only the first character is shown, uppercased with Locale.ROOT so the result
                // does not depend on the device language; "xyz" shows "X".
                textView.text = value.first().toString().uppercase(Locale.ROOT)
                // The color is computed after the initial is set, because
                // getDefaultBackgroundColor reads it from the text view; an empty value changes
                // neither the initial nor the color.
                imageView.backgroundImageColor = getDefaultBackgroundColor()
            }
            field = value
        }

    /**
     * Takes View visibility constants and applies them to the initial; onImageLoaded hides the
     * initial without updating this field.
     */
    var textVisibility = 0
        set(value) {
            textView.visibility = value
            field = value
        }

    init {
        // Inflation must come before applyAttributes, whose view lookups would otherwise find
        // nothing.
        inflate(context, LayoutIds.user_avatar_image_view, this)
        applyAttributes(attributes)
    }

    override fun onImageLoaded() {
        textView.visibility = View.GONE
    }

    fun applyAttributes(attributes: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            AppStyleableRes.UserAvatarImageView,
            0,
            0
        )

        try {
            val textValue = typedArray.getString(AppStyleableRes.UserAvatarImageView_android_text)

            if (textValue != null) {
                this.text = textValue
            }

            val textColor = typedArray.getColor(
                AppStyleableRes.UserAvatarImageView_android_textColor,
                0
            )

            // A color of 0 counts as unset and falls back to the default text color, so a fully
            // transparent value also gets the default; the background color below follows the same
            // rule.
            if (textColor == 0) {
                this.textView.setTextColor(ContextCompat.getColor(context, AppColorRes.avatar_default_text_color))
            } else {
                this.textView.setTextColor(textColor)
            }

            val backgroundColor = typedArray.getColor(
                AppStyleableRes.UserAvatarImageView_obdeRixConnectUserAvatarImageViewBackgroundColor,

                0
            )

            if (backgroundColor == 0) {
                // The default is derived from the initial applied above, so text must be read
                // before this point.
                imageView.backgroundImageColor = getDefaultBackgroundColor()
            } else {
                imageView.backgroundImageColor = backgroundColor
            }

            val textSize = typedArray.getDimensionPixelSize(
                AppStyleableRes.UserAvatarImageView_android_textSize,
                0
            )

            // hasValue tells an absent size from an explicit 0, since the fallback passed above is
            // also 0.
            if (typedArray.hasValue(AppStyleableRes.UserAvatarImageView_android_textSize)) {
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }

            val fontResId = typedArray.getResourceId(AppStyleableRes.UserAvatarImageView_android_fontFamily, 0)

            // Fonts are not loaded in edit mode, where the view is rendered by the layout editor.
            if (fontResId != 0 && !isInEditMode) {
                this.textView.typeface = ResourcesCompat.getFont(context, fontResId)
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun getDefaultBackgroundColor(): Int {
        // Keyed on the text view's current content, which after text is set is the single
        // uppercase initial, not the full text property.
        return UserAvatarColor.getColor(context, this.textView.text.toString())
    }
}
