/*
 * Shows a single-line, all-caps, centred tag label with fixed font, background, size and padding,
 * and falls back to a default string when no label text is set. labelText() only stores the text,
 * and build() applies the text and all styling at once. The label text is saved in a Bundle next
 * to the superclass state, and restore rebuilds the view.
 */
package com.selvoro.playkit.subscribe

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * PlayKit's [Subscribe] component.
 *
 * It extends [AppCompatTextView] to implement and component with a text label.
 */
class Subscribe @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null or empty makes build() show the subscribe_tag string.
     */
    private var labelText: String? = null

    fun build() {
        this.typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_bold)
        this.setBackgroundResource(R.drawable.playkit_tag_alert)
        this.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // getDimension already returns pixels, so the PX unit keeps the value from being scaled a
        // second time.
        this.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.playkit_text_size_ten)
        )
        // Horizontal padding uses the six spacing and vertical padding uses the two spacing.
        this.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_two)
        )
        this.isSingleLine = true
        this.ellipsize = TextUtils.TruncateAt.END
        // Empty text is treated the same as null and falls back to the default string.
        this.text = labelText?.takeIf {
            it.isNotEmpty()
        } ?: context.getString(R.string.subscribe_tag)
        this.isAllCaps = true
        this.gravity = Gravity.CENTER
    }

    /**
     * Texto que vai aparecer no label da tag
     * @param text Texto que vai aparecer no label da tag
     */
    fun labelText(text: String?): Subscribe {
        this.labelText = text
        return this
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var newState: Parcelable? = null
        (state as? Bundle)?.let { bundleState ->
            this.labelText = bundleState.getString(INSTANCE_STATE_LABEL_TEXT)
            newState = bundleState.getParcelable(INSTANCE_STATE_KEY)
        }
        super.onRestoreInstanceState(newState)
        // build() runs again after restore, so the saved label is shown and white text is set
        // again.
        build()
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = super.onSaveInstanceState()
        return Bundle().apply {
            this.putParcelable(INSTANCE_STATE_KEY, savedState)
            this.putString(INSTANCE_STATE_LABEL_TEXT, this@Subscribe.labelText)
        }
    }

    /**
     * Cor da cor do texto do label.
     * @param textColor Cor da cor do texto do label.
     */
    fun textColor(@ColorRes textColor: Int) : Subscribe {
        // The colour is applied at once, but build() sets the text to white, so this must be
        // called after build() for the colour to stay.
        this.setTextColor(ContextCompat.getColor(context, textColor))
        return this
    }

    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_LABEL_TEXT = "instanceStateLabelText"
    }
}
