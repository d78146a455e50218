/*
 * Shows recipes as HomeMateriaItemBinding rows, diffed by SearchDiffCallback. The search callback
 * is given to each holder at creation, and the save callback is given with the position on each
 * bind, so one callback instance serves every row.
 */
package com.selvoro.receitasmobile.ui.search.adapter.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.selvoro.receitasmobile.repository.model.Recipe
import com.selvoro.receitasmobile.ui.search.SaveRecipesSearchItemCallback
import app.binding.HomeMateriaItemBinding

class SearchAdapter(
    private val searchCallback: SearchCallback,
    private val saveCallback: SaveRecipesSearchItemCallback
) :
    ListAdapter<Recipe, SearchViewHolder>(SearchDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(
            HomeMateriaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            searchCallback
        )
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(getItem(position), position, saveCallback)
    }
}
