package com.selvoro.playkit.error

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.visible
import com.selvoro.playkit.error.databinding.ErrorBinding
import com.selvoro.playkit.models.ErrorType

/**
 * A error view.
 */
class Error @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * GENERIC is used when no type was set, giving the generic title and message.
     */
    private var type: ErrorType = ErrorType.GENERIC
    private var title: String? = null
    private var description: String? = null
    private var icon: Int? = null
    private var enableButton: Boolean = true
    private var callback: Callback? = null

    private val binding = ErrorBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        private const val INSTANCE_STATE_KEY: String = "INSTANCE_STATE_KEY"
        private const val INSTANCE_STATE_TYPE = "INSTANCE_STATE_TYPE"
        private const val INSTANCE_STATE_TITLE = "INSTANCE_STATE_TITLE"
        private const val INSTANCE_STATE_DESCRIPTION = "INSTANCE_STATE_DESCRIPTION"
        private const val INSTANCE_STATE_ICON = "INSTANCE_STATE_ICON"
        private const val INSTANCE_STATE_ENABLE_BUTTON = "INSTANCE_STATE_ENABLE_BUTTON"
    }

    init {
        isFocusable = false
        isFillViewport = true
        binding.errorButtonRetry.setOnClickListener(this)
    }

    /**
     * Add set a clickable listener to the retry button.
     *
     * @param callback The callback to receive click events.
     * @return Error The Builder instance.
     */
    fun click(callback: Callback): Error {
        this.callback = callback
        return this
    }

    /**
     * Add a new description.
     *
     * @param description The new description.
     * @return Error The Builder instance.
     */
    fun description(description: String): Error {
        this.description = description
        return this
    }

    /**
     * Add a new text size for the description.
     *
     * @param textSize The new size for the text.
     * @return Error The Builder instance.
     */
    fun descriptionTextSize(textSize: Int): Error {
        // textSize is a dimension resource id, not a size; it is resolved here.
        binding.errorTextViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
        return this
    }

    /**
     * Enable or disable the button.
     *
     * @param enableButton Set as false to hide the button. Defaults to true.
     * @return Error The Builder instance.
     */
    fun enableButton(enableButton: Boolean = true): Error {
        this.enableButton = enableButton
        return this
    }

    /**
     * Add set a icon for the error view.
     *
     * @param icon The image resource to icon.
     * @return Error The Builder instance.
     */
    fun icon(icon: Int): Error {
        this.icon = icon
        return this
    }

    /**
     * Add a new text size for the retry button.
     *
     * @param textSize The new size for the text.
     * @return Error The Builder instance.
     */
    fun retryTextSize(textSize: Int): Error {
        binding.errorButtonRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
        return this
    }

    /**
     * Add new title.
     *
     * @param title The new title.
     * @return Error The Builder instance.
     */
    fun title(title: String): Error {
        this.title = title
        return this
    }

    /**
     * Add a new text size for the title.
     *
     * @param textSize The new size for the text.
     * @return Error The Builder instance.
     */
    fun titleTextSize(textSize: Int): Error {
        binding.errorTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
        return this
    }

    /**
     * Add a error type.
     *
     * @param type The error type.
     * @return Error The Builder instance.
     */
    fun type(type: ErrorType): Error {
        this.type = type
        return this
    }

    /**
     * Set the padding of the content root.
     *
     * @param left The left padding.
     * @param top The top padding.
     * @param right The right padding.
     * @param bottom The bottom padding.
     */
    fun updateParentPadding(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
        binding.errorContentRoot.setPadding(left, top, right, bottom)
    }

    /**
     * Set size for icon view
     */
    fun iconSize(width: Int, height: Int) {
        // The size is applied only when the icon sits in a ConstraintLayout; any other parent
        // leaves it unchanged.
        val params = binding.errorImageViewIcon.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            // width and height are dimension resource ids, resolved to pixels and truncated to
            // whole pixels.
            it.width = resources.getDimension(width).toInt()
            it.height = resources.getDimension(height).toInt()
        }
    }

    /**
     * Set minimum size for icon view
     */
    fun iconMinSize(width: Int, height: Int) {
        binding.errorImageViewIcon.apply {
            minimumHeight = resources.getDimension(height).toInt()
            minimumWidth = resources.getDimension(width).toInt()
        }
    }

    /**
     * Clear minimun size for icon view
     */
    fun clearIconMinSize() {
        binding.errorImageViewIcon.apply {
            // Zero removes the minimum, so the icon can shrink to its drawable or layout size.
            minimumHeight = 0
            minimumWidth = 0
        }
    }

    /**
     * Clear all parent padding.
     */
    fun clearParentPadding() {
        updateParentPadding(0, 0, 0, 0)
    }

    /**
     * Build the view hierarchy with the current props.
     */
    fun build() {

        binding.errorButtonRetry.visibility = if (enableButton) VISIBLE else GONE

        // Must run before the configure steps below, since it fills in the default icon, title and
        // description they display.
        configureType(type)
        configureIcon()
        configureTitle()
        configureDescription()

        // Built after the defaults are filled, so it never reads a null title or description.
        this.contentDescription = context.getString(R.string.error_text_view_content_description, title, description)
    }

    private fun configureType(type: ErrorType) {
        when (type) {
            ErrorType.NETWORKING -> {
                // The network icon is only a fallback; a GENERIC error with no icon set shows
                // none.
                if (icon == null) icon = R.drawable.error_vector_network
                prepareTitle(R.string.error_text_view_network_title)
                prepareDescription(R.string.error_text_view_network_message)
            }

            else -> {
                prepareTitle(R.string.error_text_view_generic_title)
                prepareDescription(R.string.error_text_view_generic_message)
            }
        }
    }

    private fun prepareTitle(defaultText: Int) {
        // Defaults are written into the field, so a later build with another type keeps the
        // earlier text.
        if (title.isNullOrEmpty())
            title = context.getString(defaultText)
    }

    private fun prepareDescription(defaultText: Int) {
        if (description.isNullOrEmpty())
            description = context.getString(defaultText)
    }

    private fun configureIcon() {
        val imageView = binding.errorImageViewIcon

        // With no icon the image view is gone, not just left empty.
        icon?.let {
            imageView.setImageResource(it)
            imageView.visible()
        } ?: imageView.gone()
    }

    private fun configureTitle() {
        with(binding.errorTextViewTitle) {
            contentDescription = context.getString(R.string.error_text_view_content_description, title, description)
            text = title
        }
    }

    private fun configureDescription() {
        binding.errorTextViewMessage.text = description
    }

    override fun onClick(v: View?) {
        // Clicks are ignored when no callback was set.
        callback?.onErrorClickRetry(v)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.apply {
            // The type is stored by ordinal, so the enum order must not change between save and
            // restore. A missing key reads as 0, the first value.
            type = ErrorType.values()[getInt(INSTANCE_STATE_TYPE)]
            title = getString(INSTANCE_STATE_TITLE)
            description = getString(INSTANCE_STATE_DESCRIPTION)
            // The icon is only saved when one was set
            icon = if (containsKey(INSTANCE_STATE_ICON)) getInt(INSTANCE_STATE_ICON) else null
            // A missing key reads as false, which hides the retry button.
            enableButton = getBoolean(INSTANCE_STATE_ENABLE_BUTTON)
        }
        // The fields are rebuilt into the views before the base state is handed back to the scroll
        // view.
        build()
        super.onRestoreInstanceState((state as? Bundle)?.getParcelable(INSTANCE_STATE_KEY))

    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            putInt(INSTANCE_STATE_TYPE, type.ordinal)
            putString(Error.INSTANCE_STATE_TITLE, title)
            putString(Error.INSTANCE_STATE_DESCRIPTION, description)
            // The key is left out when there is no icon, so restore can tell "no icon" from any
            // resource id.
            icon?.let { putInt(Error.INSTANCE_STATE_ICON, it) }
            putBoolean(Error.INSTANCE_STATE_ENABLE_BUTTON, enableButton)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // On TV, showing the view moves focus to the retry button so it can be reached without
        // touch. Nothing happens when the button is disabled.
        if (visibility == VISIBLE && context.isTv() && enableButton) {
            with(binding.errorButtonRetry) {
                visible()
                requestFocus()
            }
        }
    }

    interface Callback {
        /**
         * Has an empty default body, so implementers only override it when they need retry clicks.
         */
        fun onErrorClickRetry(view: View?) {}
    }
}
