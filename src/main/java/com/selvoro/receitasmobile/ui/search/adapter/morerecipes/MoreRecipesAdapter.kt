/*
 * Feeds Recipe items into RecyclerView rows built from RecipeItemBinding, and reuses
 * MostSearchedDiffCallback to work out updates by id and equality. The search callback goes to
 * each view holder once at creation. The save callback is handed over on every bind, together with
 * the row position.
 */
package com.selvoro.receitasmobile.ui.search.adapter.morerecipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.ui.search.SaveRecipesSearchItemCallback
import com.selvoro.receitasmobile.ui.search.adapter.mostsearched.MostSearchedDiffCallback
import com.selvoro.receitasmobile.ui.search.adapter.search.SearchCallback
import recipebinding.RecipeItemBinding

class MoreRecipesAdapter(
    private val searchCallback: SearchCallback,
    private val saveCallback: SaveRecipesSearchItemCallback
) :
    ListAdapter<Recipe, MoreRecipesViewHolder>(MostSearchedDiffCallback) {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreRecipesViewHolder {
        return MoreRecipesViewHolder(
            searchCallback,
            RecipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MoreRecipesViewHolder, position: Int) {
        val item = getItem(position)
        // A row whose item is null is not bound at all.
        if (item != null) {
            holder.bind(item, position, saveCallback)
        }
    }
}
