/*
 * Shows a duration as a small, centered, non-clickable tag styled in init. Callers store text with
 * duration(), which returns the view for chaining, and then call build(), which either shows the
 * text or hides the view. Saved state wraps the parent's state and the duration string in one
 * Bundle, and restoring it calls build() again.
 */
package com.selvoro.playkit.duration

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.visible
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * A duration tag info.
 */
class Duration @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {
    /**
     * Pending text for the tag; both null and "" make build() hide the view.
     */
    private var duration: String? = null

    companion object {
        /**
         * Bundle key under which the parent TextView's own saved state is nested.
         */
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_DURATION = "instanceStateDuration"
    }

    init {
        typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_regular)
        isClickable = false
        isFocusable = false
        gravity = Gravity.CENTER
        minWidth = resources.getDimensionPixelSize(R.dimen.playkit_spacings_fifty)
        setBackgroundResource(R.drawable.playkit_tag_info)
        setTextColor(ContextCompat.getColor(context, R.color.playkit_silver_gray))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.playkit_text_size_twelve))
        setPadding(context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four),
                context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four),
                context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four),
                context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four))
    }

    /**
     * Build the tag info with the current props.
     */
    fun build() {
        // For example, duration("") followed by build() calls gone() rather than showing an empty
        // tag.
        if (duration.isNullOrEmpty()) {
            gone()
        } else {
            text = duration
            visible()
        }
    }

    /**
     * Set a duration to the tag.
     *
     * @param duration
     * @return Duration
     */
    fun duration(duration: String?): Duration {
        // Only stores the value; the display changes on the next build().
        this.duration = duration
        return this
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.apply {
            duration = getString(INSTANCE_STATE_DURATION)
        }
        // If the incoming state is not a Bundle, the parent receives null instead of its nested
        // state.
        super.onRestoreInstanceState((state as? Bundle)?.getParcelable(INSTANCE_STATE_KEY))
        // Rebuilding after the restore makes the text and visibility match the restored duration.
        build()
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, state)
            putString(INSTANCE_STATE_DURATION, duration)
        }
    }
}
