/*
 * Tells DiffUtil that two recipes are the same row when their ids match, and that the row needs no
 * rebind only when oldItem == newItem.
 */
package com.selvoro.receitasmobile.ui.search.adapter.mostsearched

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.Recipe

object MostSearchedDiffCallback : DiffUtil.ItemCallback<Recipe>() {

    override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe): Boolean {
        return oldItem.id == newItem.id
    }
}
