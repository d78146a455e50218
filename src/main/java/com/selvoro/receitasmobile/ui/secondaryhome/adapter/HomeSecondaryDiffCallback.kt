/*
 * Tells the list adapter which entries match: two entries count as the same item whenever their
 * types match, and their contents match when they are equal.
 */
package com.selvoro.receitasmobile.ui.secondaryhome.adapter

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric

object HomeSecondaryDiffCallback : DiffUtil.ItemCallback<HomeSecondaryGeneric>() {
    override fun areItemsTheSame(oldItem: HomeSecondaryGeneric, newItem: HomeSecondaryGeneric): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: HomeSecondaryGeneric, newItem: HomeSecondaryGeneric): Boolean =
        oldItem == newItem
}
