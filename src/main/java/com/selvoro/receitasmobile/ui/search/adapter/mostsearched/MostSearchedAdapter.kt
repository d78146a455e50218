/*
 * Binds Recipe items to RecipeItemBinding rows and diffs them with MostSearchedDiffCallback. Each
 * view holder gets the search callback, the grid setting and the current category name once at
 * creation, so these stay fixed for the adapter's lifetime. The save callback and position are
 * passed on every bind.
 */
package com.selvoro.receitasmobile.ui.search.adapter.mostsearched

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.ui.search.SaveRecipesSearchItemCallback
import com.selvoro.receitasmobile.ui.search.TypeContentGrid
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchCallback
import recipebinding.RecipeItemBinding

class MostSearchedAdapter(
    private val searchCallback: SearchCallback,
    private val typeContentGrid: TypeContentGrid,
    private val currentCategoryName : String?,
    private val saveCallback: SaveRecipesSearchItemCallback
) :
    ListAdapter<Recipe, MostSearchedViewHolder>(MostSearchedDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostSearchedViewHolder {
        return MostSearchedViewHolder(
            searchCallback,
            RecipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            typeContentGrid,
            currentCategoryName
        )
    }

    override fun onBindViewHolder(holder: MostSearchedViewHolder, position: Int) {
        // Unlike MoreRecipesAdapter, the item is passed on without a null check.
        holder.bind(getItem(position), position, saveCallback)
    }
}
