/*
 * Turns one text block into a SpannableString and puts it into the description view. Each known
 * inline style, and each link entity that has a url, becomes a span over its clamped range.
 */
package com.selvoro.receitasmobile.ui.recipesdetail.adapter.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsTextBinding
import com.selvoro.receitasmobile.repository.model.TextList

/**
 * A plain text block of the details screen, with its inline styles (BOLD, ITALIC, UNDERLINE) and
 * its link entities applied over their ranges.
 */
class TextViewHolder(
    private val binding: RecipesDetailsTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TextList) {
        val text = SpannableString(item.text.orEmpty())
        // Styles other than the three names give no span and are skipped.
        item.inlineStyleRanges?.forEach { range ->
            val span = when (range.style) {
                "BOLD" -> StyleSpan(Typeface.BOLD)
                "ITALIC" -> StyleSpan(Typeface.ITALIC)
                "UNDERLINE" -> UnderlineSpan()
                else -> null
            }
            span?.let { text.setSpan(it, range.offset, range.length) }
        }
        // Entities without a url add no link.
        item.entityRanges?.forEach { range ->
            range.map.data.url?.let { url -> text.setSpan(URLSpan(url), range.offset, range.length) }
        }
        binding.description.text = text
        // Links become tappable only through this movement method, which is set when the block has
        // any entity range.
        if (!item.entityRanges.isNullOrEmpty()) {
            binding.description.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun SpannableString.setSpan(span: Any, offset: Int?, length: Int?) {
        // A missing offset or length skips the span. Otherwise the range is clamped into the text:
        // for a text of 10 characters, offset 8 with length 5 gives 8 to 10, and offset -2 with
        // length 3 gives 0 to 3.
        val start = (offset ?: return).coerceIn(0, this.length)
        val end = (start + (length ?: return)).coerceIn(start, this.length)
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
