/*
 * Compound dropdown field that inflates a label, a spinner, a tip and an error line, fills the
 * spinner from a string-array resource named in XML, and exposes the selection as a string. value
 * reads the selected item and writes by case-insensitive lookup. error behaves like the text
 * field's: a non-blank message shows the error line and the error background, and the next
 * selection the spinner reports clears it. The adapter is loaded in applyAttributes before init
 * binds the selection listener.
 */
package com.selvoro.obderix.connect.mobile.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import com.selvoro.obderix.connect.mobile.R

import androidx.appcompat.content.res.AppCompatResources

class CustomSpinner(context: Context, att: AttributeSet) :
    LinearLayout(context, att) {

    var value: String = ""
        get() = findViewById<AppCompatSpinner>(R.id.spinner).selectedItem.toString()
        set(value) {
            field = value
            // A value not in the list maps to position 0, so it selects the first entry instead of
            // keeping the current selection.
            findViewById<AppCompatSpinner>(R.id.spinner).setSelection(findPositionOf(findViewById<AppCompatSpinner>(R.id.spinner), value))
        }

    var error: String = ""
        set(value) {
            field = value
            updateErrorText(value)
            updateBackground(value.isNotBlank())
        }

    init {
        View.inflate(context, R.layout.custom_spinner, this)
        // Inflation comes first, then the adapter, and the listener is bound last.
        applyAttributes(att)
        bindSelectionListener()
    }

    fun applyAttributes(attributes: AttributeSet) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.CustomSpinner,
            0,
            0
        )
        try {
            val label = typedArray.getString(R.styleable.CustomSpinner_obderixConnectCustomSpinnerAppLabel)
            label?.let {
                findViewById<AppCompatTextView>(R.id.label).text = it
            }
            val tip = typedArray.getString(R.styleable.CustomSpinner_obderixConnectCustomSpinnerAppTip)
            tip?.let {
                findViewById<AppCompatTextView>(R.id.tip).text = it
            }
            loadValues(typedArray.getResourceId(R.styleable.CustomSpinner_obderixConnectCustomSpinnerValues, 0))
        } finally {
            typedArray.recycle()
        }
    }

    fun findPositionOf(spinner: Spinner, value: String): Int {
        var position = 0
        for (i in 0 until spinner.count) {
            // The comparison ignores case, so "auto" matches an item "Auto". If items repeat, the
            // first match wins.
            if (spinner.getItemAtPosition(i).toString().equals(value, true)) {
                position = i
                break
            }
        }
        // Stays 0 when nothing matches or the spinner has no items.
        return position
    }

    fun loadValues(spinnerValuesResource: Int) {
        // The same item layout is used for the closed spinner and for each row of its drop-down
        // list.
        val adapter = ArrayAdapter.createFromResource(context, spinnerValuesResource, R.layout.custom_spinnner_item_layout)
        adapter.setDropDownViewResource(R.layout.custom_spinnner_item_layout)
        findViewById<AppCompatSpinner>(R.id.spinner).adapter = adapter
    }

    fun bindSelectionListener() {
        findViewById<AppCompatSpinner>(R.id.spinner)?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Clearing goes through the setter, so the error line is hidden and the normal
                // background is restored.
                if (error.isNotBlank()) {
                    error = ""
                }
            }
        }
    }

    fun updateBackground(hasError: Boolean) {
        if (hasError) {
            findViewById<AppCompatSpinner>(R.id.spinner).background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.custom_field_background_error
                )
        } else {
            findViewById<AppCompatSpinner>(R.id.spinner).background =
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
            // Hiding keeps the previous message text in the view.
            findViewById<AppCompatTextView>(R.id.error_text).visibility = View.GONE
        }
    }
}
