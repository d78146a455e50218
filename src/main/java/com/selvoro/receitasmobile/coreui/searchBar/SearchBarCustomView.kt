package com.selvoro.receitasmobile.coreui.searchBar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.binding.SearchBarBinding
import com.selvoro.receitasmobile.viewmodel.search.SearchBarEvent

/**
 * The search screen's bar: the term's input with its close, cancel and voice buttons. What the
 * user does in it is reported as [SearchBarEvent]s to [onEvent]; the mic goes to [onVoiceClick].
 */
class SearchBarCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    var onEvent: ((SearchBarEvent) -> Unit)? = null
    var onVoiceClick: (() -> Unit)? = null

    /** Set while the bar writes its own text, so that no text change is reported for it. */
    private var settingText = false

    init {
        with(binding) {
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    closeButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (!settingText) onEvent?.invoke(SearchBarEvent.SearchBarTextChanged(s?.toString().orEmpty()))
                }
            })
            searchInput.setOnEditorActionListener { view, actionId, event ->
                val submit = actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                if (submit) onEvent?.invoke(SearchBarEvent.SearchBarTextSubmit(view.text.toString().trim()))
                submit
            }
            searchInput.setOnFocusChangeListener { _, hasFocus ->
                cancelButton.visibility = if (hasFocus) View.VISIBLE else View.GONE
                onEvent?.invoke(if (hasFocus) SearchBarEvent.Focus else SearchBarEvent.Unfocus)
            }
            closeButton.visibility = View.GONE
            cancelButton.visibility = View.GONE
            closeButton.setOnClickListener { searchInput.text = "" }
            cancelButton.setOnClickListener {
                searchInput.text = ""
                searchInput.clearFocus()
            }
            voiceButton.setOnClickListener { onVoiceClick?.invoke() }
        }
    }

    /** Shows [text] in the bar (a voice or suggested term) without reporting it as typed. */
    fun setText(text: String) {
        settingText = true
        binding.searchInput.text = text
        settingText = false
    }

    fun getText(): String = binding.searchInput.text.toString()
}
