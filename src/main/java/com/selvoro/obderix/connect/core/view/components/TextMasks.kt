/*
 * Reformats an EditText as the user types so that its contents follow a mask, where '#' takes the
 * next typed character and any other character is a literal. Typed text is first stripped of
 * common punctuation, then rebuilt against the mask and written back. A flag makes the watcher
 * ignore the change caused by its own setText. Deletions are not reformatted.
 */
package com.selvoro.obderix.connect.core.view.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.text.Regex

internal object TextMasks {
    class MaskTextWatcher(
        private val mask: String,
        private val editText: EditText
    ) : TextWatcher {

        private var previousText = ""
        private var suppressChange = false
        private var deleting = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // True when the edit removes more characters than it inserts.
            deleting = count > after
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val originalText = stripPunctuation(s.toString())

            // Also handles the nested call caused by setText below, which only records the
            // stripped text.
            if (suppressChange || deleting) {
                previousText = originalText
                suppressChange = false
                return
            }

            var maskedText = ""
            var i = 0
            for (m in mask.toCharArray()) {
                // Literals are inserted only when the stripped text grew: with mask "##/##",
                // previous "1" and input "12", the loop emits '1', '2', then the literal '/', then
                // stops at the missing third character, giving "12/".
                if (m != '#' && originalText.length > previousText.length) {
                    maskedText += m
                    continue
                }

                try {
                    maskedText += originalText[i]
                } catch (e: Exception) {
                    // Indexing past the stripped text ends the loop, so the mask is cut after the
                    // last typed character.
                    break
                }
                i++
            }

            suppressChange = true
            editText.setText(maskedText)
            // Moves the cursor to the end of the rebuilt text.
            editText.setSelection(maskedText.length)
        }

        override fun afterTextChanged(s: Editable) {
            // Nothing to do here!
        }
    }

    fun createMaskWatcher(ediTxt: EditText, mask: String): TextWatcher {
        return MaskTextWatcher(mask, ediTxt)
    }

    /**
     * Removes dots, hyphens, slashes, parentheses, spaces and colons, leaving the characters that
     * the mask's '#' slots consume.
     */
    fun stripPunctuation(s: String): String {
        return s
            .replace(Regex("[.]"), "")
            .replace(Regex("[-]"), "")
            .replace(Regex("[/]"), "")
            .replace(Regex("[(]"), "")
            .replace(Regex("[ ]"), "")
            .replace(Regex("[:]"), "")
            .replace(Regex("[)]"), "")
    }
}
