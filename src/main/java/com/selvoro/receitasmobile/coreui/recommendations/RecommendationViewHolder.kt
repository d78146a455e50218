/*
 * Binds one RecommendationItem into the RecipeRecommendation card held by a list row. The card's
 * click callback is set once, when the holder is created. Each bind then copies the item's fields
 * into the card, calls build(), and sets an accessibility description.
 */
package com.selvoro.receitasmobile.coreui.recommendations

import androidx.recyclerview.widget.RecyclerView
import com.selvoro.receitasmobile.coreui.CoreUiStrings
import com.selvoro.receitasmobile.repository.model.RecommendationItem
import app.binding.RecommendationsViewHolderBinding

internal class RecommendationViewHolder(binding: RecommendationsViewHolderBinding,
                                        val clickItemCallback: RecipeClickCallback) : RecyclerView.ViewHolder(binding.root), RecipeClickCallback {
    private val recipeView: RecipeRecommendation = binding.recommendation

    init {
        // The card reports clicks straight to clickItemCallback, not to this holder's own
        // onCtaClick.
        recipeView.withClickCallback(clickItemCallback)
    }

    fun bind(data: RecommendationItem, position: Int, itemCount: Int) {
        recipeView.apply {
            withBackground(data.background)
            withDifficulty(data.difficulty)
            withDuration(data.duration)
            withPortions(data.portions)
            withTitleText(data.title)
            build()
            // position and itemCount go into the string exactly as the caller passes them, so the
            // caller decides whether numbering starts at 0 or 1.
            contentDescription = itemView.context.getString(CoreUiStrings.recipes_details_recommendations_content_description, position, itemCount, data.title)
        }
    }

    override fun onCtaClick(value: String?) {
        super.onCtaClick(value)
    }
}
