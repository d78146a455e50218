/*
 * Fills a RecipeItemBinding card for either the most searched grid or a category grid, as
 * typeContentGrid says, and opens the recipe through openRecipe on a tap.
 */
package com.selvoro.receitasmobile.ui.search.adapter.mostsearched

import androidx.recyclerview.widget.RecyclerView
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.ui.search.SaveRecipesSearchItemCallback
import com.selvoro.receitasmobile.ui.search.TypeContentGrid
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchCallback
import com.selvoro.receitasmobile.ui.search.adapter.search.openRecipe
import recipebinding.RecipeItemBinding

/**
 * A card of the most searched grid; in a category's grid the subtitle names the category.
 * The card has no save button, so saveCallback is not called here.
 */
class MostSearchedViewHolder(
    private val searchCallback: SearchCallback,
    val binding: RecipeItemBinding,
    private val typeContentGrid: TypeContentGrid,
    private val currentCategoryName: String?
) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("UNUSED_PARAMETER")
    fun bind(recipe: Recipe, position: Int, saveCallback: SaveRecipesSearchItemCallback) {
        with(binding) {
            title.text = recipe.title
            // Only a Category grid shows currentCategoryName, and a null name leaves the subtitle
            // empty; any other grid shows the recipe's location.
            subtitle.text = if (typeContentGrid is TypeContentGrid.Category) currentCategoryName else recipe.location
            media.loadImage(fallback = DrawableResources.img_not_found, imageUrl = recipe.thumbnail)
            // The tracked term is currentCategoryName whenever it is non-null, in either grid
            // type, and the current search query otherwise.
            root.setOnClickListener { openRecipe(it, recipe, position, currentCategoryName ?: searchCallback.getQuery()) }
        }
    }
}
