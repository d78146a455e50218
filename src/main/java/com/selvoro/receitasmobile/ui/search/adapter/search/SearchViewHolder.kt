/*
 * Binds a full search result card and holds openRecipe, which all three search holders call on a
 * tap: it navigates to the recipe by deep link and then records the click for tracking. The holder
 * does not save anything itself. It only reports the wanted state to the
 * SaveRecipesSearchItemCallback, so the card shows the new icon only after it is bound again.
 */
package com.selvoro.receitasmobile.ui.search.adapter.search

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMateriaItemBinding
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.ui.search.SaveRecipesSearchItemCallback
import com.selvoro.receitasmobile.ui.search.SearchFragment
import com.selvoro.receitasmobile.ui.search.TypeList

/** A result of the searched term: the recipe card with its details row and save button. */
class SearchViewHolder(
    val binding: HomeMateriaItemBinding,
    private val searchCallback: SearchCallback
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recipe: Recipe, position: Int, saveCallback: SaveRecipesSearchItemCallback) {
        with(binding) {
            category.text = recipe.location
            // Each optional field sets both its text and its container's visibility, because a
            // recycled holder would otherwise keep the previous recipe's values; a null hides the
            // container.
            recipe.level?.let { tvDifficulty.text = it; difficultyContainer.visibility = View.VISIBLE } ?: run { difficultyContainer.visibility = View.GONE }
            recipe.preparationTime?.let { tvTimePreparation.text = it; timePreparationContainer.visibility = View.VISIBLE }
                ?: run { timePreparationContainer.visibility = View.GONE }
            recipe.portion?.let { tvPortions.text = it; portionsContainer.visibility = View.VISIBLE } ?: run { portionsContainer.visibility = View.GONE }
            recipe.title?.let { title.text = it; title.visibility = View.VISIBLE } ?: run { title.visibility = View.GONE }
            // The play badge appears only when the recipe has a main video.
            playContainer.visibility = if (recipe.mainVideo == null) View.GONE else View.VISIBLE
            media.loadImage(fallback = DrawableResources.img_not_found, imageUrl = recipe.thumbnail)

            // The icon shows the saved state as of this bind; a click asks for the other one.
            saveRecipes.setImageResource(
                if (recipe.isSaved) DrawableResources.ic_home_save_recipe_selector else DrawableResources.ic_save_recipes_unselected
            )
            saveRecipes.setOnClickListener {
                // Sends the opposite of isSaved as it was at bind time, with TypeListLinear, so
                // repeated taps before a rebind all send the same value.
                saveCallback.onSaveRecipeSearchItem(recipe.id, !recipe.isSaved, position, TypeList.TypeListLinear)
            }
            root.setOnClickListener { openRecipe(it, recipe, position, searchCallback.getQuery()) }
        }
    }
}

/** Opens the recipe's details by its deep link and tracks the click with the searched term. */
internal fun openRecipe(view: View, recipe: Recipe, position: Int, query: String) {
    val request = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse("receitas://recipe/" + recipe.id))
        .build()
    Navigation.findNavController(view).navigate(request)

    // Tracking counts from 1, so position 0 is sent as 1. The label joins title and term, e.g.
    // "Bolo | chocolate", and a null title prints as null.
    Tracking.instance.track(
        SearchFragment::class.java.name,
        CategoryType.SearchCategory.value,
        ActionType.Click.value,
        LabelType.Busca.value,
        position + 1,
        "${recipe.title} | $query"
    )
}
