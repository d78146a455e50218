/*
 * Lets the list diffing match old and new recipes by id, and rebind a matched recipe only when the
 * two are not equal.
 */
package com.selvoro.receitasmobile.ui.search.adapter.search

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.Recipe

object SearchDiffCallback : DiffUtil.ItemCallback<Recipe>() {

    override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe): Boolean = oldItem.id == newItem.id
}
