/*
 * Binds a recipe's title, location and thumbnail into a RecipeItemBinding card and, on a tap,
 * opens the recipe through the shared openRecipe.
 */
package com.selvoro.receitasmobile.ui.search.adapter.morerecipes

import androidx.recyclerview.widget.RecyclerView
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.ui.search.SaveRecipesSearchItemCallback
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchCallback
import com.selvoro.receitasmobile.ui.search.adapter.search.openRecipe
import recipebinding.RecipeItemBinding

/** A card of the results after the main ones; the card has no save button. */
class MoreRecipesViewHolder(
    private val searchCallback: SearchCallback,
    val binding: RecipeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Keeps the same bind signature as the other search holders; saveCallback is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(recipe: Recipe, position: Int, saveCallback: SaveRecipesSearchItemCallback) {
        with(binding) {
            title.text = recipe.title
            subtitle.text = recipe.location
            media.loadImage(fallback = DrawableResources.img_not_found, imageUrl = recipe.thumbnail)
            // The click is tracked with the search term the callback holds at click time, not the
            // term it held at bind time.
            root.setOnClickListener { openRecipe(it, recipe, position, searchCallback.getQuery()) }
        }
    }
}
