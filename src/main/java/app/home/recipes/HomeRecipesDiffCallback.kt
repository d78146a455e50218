/*
 * Diff rules for recipe lists: items match by title, so two recipes with the same title count as
 * one item, and contents compare with equals.
 */
package app.home.recipes

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.HomeRecipes

internal object HomeRecipesDiffCallback : DiffUtil.ItemCallback<HomeRecipes>() {
    override fun areItemsTheSame(
        oldItem: HomeRecipes,
        newItem: HomeRecipes
    ): Boolean = (oldItem.title == newItem.title)

    override fun areContentsTheSame(
        oldItem: HomeRecipes,
        newItem: HomeRecipes
    ): Boolean = oldItem == newItem
}
