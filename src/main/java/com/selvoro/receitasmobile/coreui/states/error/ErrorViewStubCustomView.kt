package com.selvoro.receitasmobile.coreui.states.error

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ErrorCardBinding
import app.binding.ErrorViewStubBinding
import com.selvoro.receitasmobile.coreui.R

/**
 * A screen's error state: the error card, inflated from its stub when first shown. Retry hides it
 * and calls back; the text tells a missing connection apart from other errors.
 */
class ErrorViewStubCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ErrorViewStubBinding.inflate(LayoutInflater.from(context), this, true)
    private var card: ErrorCardBinding? = null

    fun show(onRetry: () -> Unit, logTag: String, hasInternet: Boolean = true) {
        Log.w(logTag, "showing the error view, hasInternet=$hasInternet")
        val card = card ?: ErrorCardBinding.bind(binding.errorStub.stub.inflate()).also { card = it }
        card.errorDescription.setText(
            if (hasInternet) R.string.error_layout_subtitle_text else R.string.error_layout_subtitle_text_connection
        )
        card.retryButton.setOnClickListener {
            hide()
            onRetry()
        }
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
