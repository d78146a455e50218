/*
 * Compound form field that inflates a layout holding a label, an edit text inside a text input
 * layout, a tip and an error line, then configures them from XML attributes. Text is read and
 * written straight through the inner edit text rather than kept in a stored copy. Setting error
 * shows the message and swaps the field background to the error drawable. Any later text change
 * clears the error again through the watcher bound in init. Inflation has to come first, because
 * every member looks its views up by id under this layout.
 */
package com.selvoro.obderix.connect.mobile.components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.selvoro.obderix.connect.core.view.components.TextMasks
import com.selvoro.obderix.connect.mobile.R
import com.google.android.material.textfield.TextInputLayout

import androidx.appcompat.content.res.AppCompatResources

class CustomEditText(context: Context, att: AttributeSet) :
    LinearLayout(context, att) {

    /**
     * The getter always reads the inner edit text, so the backing field is only written, never
     * read. An empty box gives "".
     */
    var value: String = ""
        get() = findViewById<AppCompatEditText>(R.id.edit_text).text.toString()
        set(value) {
            field = value
            // setText fires the error-clearing watcher, so assigning a value also clears any error
            // currently shown.
            findViewById<AppCompatEditText>(R.id.edit_text).setText(value)
        }

    var mask: String = ""
        set(value) {
            field = value
            // Each assignment attaches another mask watcher, and watchers from earlier assignments
            // stay on the edit text.
            findViewById<AppCompatEditText>(R.id.edit_text).addTextChangedListener(
                TextMasks.createMaskWatcher(
                    findViewById<AppCompatEditText>(R.id.edit_text),
                    value
                )
            )
        }

    /**
     * Blank and whitespace-only strings both count as no error: assigning " " hides the error line
     * and restores the normal background.
     */
    var error: String = ""
        set(value) {
            field = value
            updateErrorText(value)
            updateBackground(value.isNotBlank())
        }

    private companion object {
        /**
         * These are the integer codes read from the type attribute. Any other value, including the
         * default 0, keeps the input type set in the layout.
         */
        const val TYPE_PASSWORD = 1
        const val TYPE_NUMBER = 2
    }

    init {
        // This must run before the other two calls, since both look up views that exist only after
        // this inflation.
        View.inflate(context, R.layout.custom_edit_text, this)
        bindErrorClearing()
        applyAttributes(att)
    }

    fun clearText() {
        findViewById<AppCompatEditText>(R.id.edit_text).text?.clear()
    }

    fun applyAttributes(attributes: AttributeSet) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.CustomEditText,
            0,
            0
        )
        // The typed array is recycled in finally, so it is released even if a lookup throws.
        try {
            val label = typedArray.getString(R.styleable.CustomEditText_obderixConnectCustomEditTextAppLabel)
            // Absent attributes come back as null and leave the layout's own text in place.
            label?.let {
                findViewById<AppCompatTextView>(R.id.label).text = it
            }
            val hint = typedArray.getString(R.styleable.CustomEditText_obderixConnectCustomEditTextAppHint)
            hint?.let {
                findViewById<AppCompatEditText>(R.id.edit_text).hint = it
            }
            val tip = typedArray.getString(R.styleable.CustomEditText_obderixConnectCustomEditTextAppTip)
            tip?.let {
                findViewById<AppCompatTextView>(R.id.tip).text = it
            }
            val type = typedArray.getInteger(R.styleable.CustomEditText_obderixConnectCustomEditTextAppType, 0)
            setupEditTextType(type)

            val shouldDoneOnNext = typedArray.getBoolean(R.styleable.CustomEditText_obderixConnectCustomEditDoneOnNext, false)
            setupEditTextDoneOnNext(shouldDoneOnNext)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupEditTextDoneOnNext(shouldDoneOnNext: Boolean) {
        if (shouldDoneOnNext) {
            // When the flag is false nothing is set, so the layout's IME action stays.
            findViewById<AppCompatEditText>(R.id.edit_text).imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    private fun setupEditTextType(type: Int) {
        when (type) {
            TYPE_PASSWORD -> {
                findViewById<TextInputLayout>(R.id.edit_text_input_layout).isPasswordVisibilityToggleEnabled = true
                // The password variation only takes effect when combined with the text class,
                // hence both flags.
                findViewById<AppCompatEditText>(R.id.edit_text).inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_CLASS_TEXT
            }
            TYPE_NUMBER -> findViewById<AppCompatEditText>(R.id.edit_text).inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    fun bindErrorClearing() {
        findViewById<AppCompatEditText>(R.id.edit_text)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This check means ordinary typing with no pending error does not rerun the error
                // setter and reload the background drawable on each keystroke.
                if (error.isNotBlank()) {
                    error = ""
                }
            }
        })
    }

    fun updateBackground(hasError: Boolean) {
        if (hasError) {
            findViewById<AppCompatEditText>(R.id.edit_text).background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.custom_field_background_error
                )
        } else {
            findViewById<AppCompatEditText>(R.id.edit_text).background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.custom_field_background
                )
        }
    }

    fun updateErrorText(error: String) {
        if (error.isNotBlank()) {
            findViewById<AppCompatTextView>(R.id.error_text).text = error
            findViewById<AppCompatTextView>(R.id.error_text).visibility = View.VISIBLE
        } else {
            // Only visibility changes here; the previous message text stays in the view while
            // hidden.
            findViewById<AppCompatTextView>(R.id.error_text).visibility = View.GONE
        }
    }
}
