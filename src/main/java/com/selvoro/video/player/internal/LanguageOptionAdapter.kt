/*
 * Shows the languages in a RecyclerView, one row per entry, highlights the entry equal to
 * selectedLanguage and reports taps through onSelectOption. onCreateViewHolder inflates
 * item_option_list. onBindViewHolder hands the entry at that position to the holder's bind, which
 * sets the label, font, opacity, check icon and accessibility text.
 */
package com.selvoro.video.player.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.video.player.R
import com.selvoro.video.player.util.LocaleWrapper
import io.meltaria.player.components.LanguageInfo

internal class LanguageOptionAdapter(
    private val languages: List<LanguageInfo>,
    private val selectedLanguage: LanguageInfo,
    val onSelectOption: (LanguageInfo) -> Unit
) : RecyclerView.Adapter<LanguageOptionAdapter.LanguageOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageOptionViewHolder =
        LanguageOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_option_list, parent, false)
        )

    override fun onBindViewHolder(holder: LanguageOptionViewHolder, position: Int) {
        val language = languages[position]
        holder.bind(language)
    }

    override fun getItemCount(): Int = languages.size

    inner class LanguageOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val selectedAlpha = 1.0f
        private val unselectedAlpha = 0.6f
        /**
         * The lazy lookups run findViewById once per holder, on its first bind, and are reused
         * whenever the holder is recycled.
         */
        private val checkIcon by lazy { itemView.findViewById<ImageView>(R.id.check) }
        private val labelView by lazy { itemView.findViewById<TextView>(R.id.option_label) }

        fun bind(languageInfo: LanguageInfo) {
            val languageName = LocaleWrapper(itemView.context).displayLanguage(languageInfo)
            val contentDescription = languageName.toDisplayName()

            labelView.apply {
                text = languageName
                setOnClickListener {
                    // Looks up the entry by bindingAdapterPosition at tap time instead of using
                    // the bound languageInfo.
                    onSelectOption(languages[bindingAdapterPosition])
                }
            }

            // Both branches set every styled property, since a recycled holder keeps the previous
            // row's font, alpha, icon and description.
            if (languageInfo == selectedLanguage) {
                FontLoader.loadFont(FontLoader.FontFamily.OPEN_SANS_BOLD) { labelView.typeface = it }
                labelView.alpha = selectedAlpha
                checkIcon.visibility = View.VISIBLE
                // The selected row's accessibility text carries a Portuguese "Selected:" prefix.
                itemView.contentDescription = "Selecionado: $contentDescription"
            } else {
                FontLoader.loadFont(FontLoader.FontFamily.OPEN_SANS_REGULAR) { labelView.typeface = it }
                labelView.alpha = unselectedAlpha
                checkIcon.visibility = View.INVISIBLE
                itemView.contentDescription = "$contentDescription"
            }
        }
    }
}
