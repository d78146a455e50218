/*
 * Shows one unordered-list entry as text prefixed with a black bullet drawn by a BulletSpan.
 */
package com.selvoro.receitasmobile.ui.recipesdetail.adapter.text

import android.content.res.Resources
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.recyclerview.widget.RecyclerView
import app.binding.BulletTextBinding

class BulletTextViewHolder(
    private val binding: BulletTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindText(text: String?) {
        // A null text leaves the view unchanged, including any text from a recycled row.
        text?.let {
            val bulletRadius = 8
            // The 18 dp gap is converted to pixels with the system display density, e.g. 18 × 2.0
            // = 36 px on a density-2.0 screen.
            val leadingMargin = 18f

            val spannableText = SpannableStringBuilder()
            val bulletSpan = BulletSpan(
                (leadingMargin * Resources.getSystem().displayMetrics.density).toInt(),
                binding.root.resources.getColor(android.R.color.black)
            )
            spannableText.append(
                text,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    BulletSpan(
                        (leadingMargin * Resources.getSystem().displayMetrics.density).toInt(),
                        binding.root.resources.getColor(android.R.color.black),
                        bulletRadius
                    )
                } else {
                    bulletSpan
                },
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.bulletText.text = spannableText
        }
    }
}
