/*
 * Shows an error screen with an icon, title, message and two buttons, all filled in from the
 * current Type. Callers configure it with the chained type() and click() calls and then call
 * build(), which reads the type and sets up every view. Clicks on either button go to the Callback
 * together with the current type. On TV devices the buttons react to focus, and the primary button
 * takes focus when the view becomes visible. The type is saved in instance state by its ordinal,
 * next to the superclass state, and restoring that state rebuilds the views.
 */
package com.selvoro.playkit.errorplayer

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.scaleOrReduce
import com.selvoro.playkit.commons.showIfValidValue
import com.selvoro.playkit.commons.visible

class ErrorPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Both methods have empty default bodies, so an implementer overrides only the clicks it
     * handles.
     */
    interface Callback {
        fun onErrorPlayerClickPrimary(type: Type) {}
        fun onErrorPlayerClickSecondary(type: Type) {}
    }

    /**
     * Stays null until click() is called, and button clicks before then are dropped.
     */
    private var callback: Callback? = null
    /**
     * Defaults to GENERIC, so build() and onSaveInstanceState work even if type() was never
     * called.
     */
    private var type = Type.GENERIC

    init {
        View.inflate(context, R.layout.error_player, this)

        // Both buttons share this view as their listener, and onClick tells them apart by view id.
        findViewById<AppCompatButton>(R.id.error_player_button_primary).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.error_player_button_secondary).setOnClickListener(
            this
        )
        // Focus listeners are attached only on TV, and onFocusChange exists only to serve them.
        if (context.isTv()) {
            findViewById<AppCompatButton>(R.id.error_player_button_primary).onFocusChangeListener =
                this
            findViewById<AppCompatButton>(R.id.error_player_button_secondary).onFocusChangeListener =
                this
        }
    }

    /**
     * Reads every text and image from the type field at call time, so it must run after type() and
     * again after any later type change.
     */
    fun build() {
        // Title and message.
        val title = type.title?.let { context.getString(it) }
        // A type with no message resource leaves message null, and the hidden or blank handling
        // below covers that case.
        val message = type.message?.let { context.getString(it) }
        // Icon
        val appCompatImageViewErrorPlayerIcon =
            findViewById<AppCompatImageView>(R.id.error_player_image_view_icon)
        // With an icon resource the image is set and shown. Without one the view is gone, so it
        // takes no layout space.
        type.icon?.let {
            appCompatImageViewErrorPlayerIcon.setImageResource(it)
            appCompatImageViewErrorPlayerIcon.visible()
        } ?: run {
            appCompatImageViewErrorPlayerIcon.gone()
        }
        // Title
        val appCompatTextViewErrorPlayerTitle =
            findViewById<AppCompatTextView>(R.id.error_player_text_view_title)
        // A null or empty title hides the title view. Its description combines title
        // and message, and the message may be null.
        appCompatTextViewErrorPlayerTitle.showIfValidValue(title)
        // For example, title "T" and a null message format the description with "T" and "".
        if (!title.isNullOrEmpty()) {
            appCompatTextViewErrorPlayerTitle.contentDescription =
                appCompatTextViewErrorPlayerTitle.context.getString(
                    R.string.error_player_text_view_content_description,
                    title,
                    message.orEmpty()
                )
        }
        // Message
        findViewById<AppCompatTextView>(R.id.error_player_text_view_message).showIfValidValue(
            message
        )
        // Content description
        contentDescription = context.getString(
            R.string.error_player_text_view_content_description,
            title.orEmpty(),
            message.orEmpty()
        )
        // Primary button
        val appCompatButtonErrorPlayerPrimary =
            findViewById<AppCompatButton>(R.id.error_player_button_primary)
        // A type with no primary button resource passes null, which showIfValidValue treats like
        // the null title.
        appCompatButtonErrorPlayerPrimary.showIfValidValue(
            type.buttonPrimary?.let { context.getString(it) })
        // Secondary button
        val appCompatButtonErrorPlayerSecondary =
            findViewById<AppCompatButton>(R.id.error_player_button_secondary)
        appCompatButtonErrorPlayerSecondary.showIfValidValue(
            type.buttonSecondary?.let { context.getString(it) })
    }

    /**
     * Returns this so the call can be chained, as in type(t).click(cb) followed by build().
     */
    fun click(callback: Callback): ErrorPlayer {
        this.callback = callback
        return this
    }

    fun hidePrimaryButton() {
        findViewById<AppCompatButton>(R.id.error_player_button_primary).gone()
    }

    fun hideSecondaryButton() {
        findViewById<AppCompatButton>(R.id.error_player_button_secondary).gone()
    }

    /**
     * Any other id, or a null view (null id), matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.error_player_button_primary -> {
                callback?.onErrorPlayerClickPrimary(type)
            }
            R.id.error_player_button_secondary -> {
                callback?.onErrorPlayerClickSecondary(type)
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        view?.scaleOrReduce(hasFocus)
    }

    /**
     * The type is restored before build() so the rebuilt views match it. If the state is not a
     * Bundle, the type keeps its current value and super receives null.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.let {
            // The saved ordinal indexes Type.values(), so the order of the Type constants must
            // match the order used when the state was saved.
            type = Type.values()[it.getInt(INSTANCE_STATE_TYPE)]
        }
        build()
        super.onRestoreInstanceState((state as? Bundle)?.getParcelable(INSTANCE_STATE_KEY))
    }

    /**
     * Wraps the superclass state with the type ordinal under the same two keys that
     * onRestoreInstanceState reads.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also {
            it.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            it.putInt(INSTANCE_STATE_TYPE, type.ordinal)
        }
    }

    /**
     * Returns the button's current text, which is whatever label the last build() set.
     */
    fun primaryButtonText(): CharSequence? {
        return findViewById<AppCompatButton>(R.id.error_player_button_primary).text
    }

    fun secondaryButtonText(): CharSequence? {
        return findViewById<AppCompatButton>(R.id.error_player_button_secondary).text
    }

    /**
     * On TV, showing the view moves focus to the primary button so remote navigation starts there.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if ((visibility == VISIBLE) && context.isTv()) {
            findViewById<AppCompatButton>(R.id.error_player_button_primary).requestFocus()
        }
    }

    /**
     * Only stores the type, and the views change on the next build().
     */
    fun type(type: Type): ErrorPlayer {
        this.type = type
        return this
    }

    companion object {
        private const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"
        private const val INSTANCE_STATE_TYPE = "INSTANCE_STATE_TYPE"
    }
}
