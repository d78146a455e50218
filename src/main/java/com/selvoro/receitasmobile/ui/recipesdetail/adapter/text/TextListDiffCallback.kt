/*
 * Lets ListAdapter compute list updates by comparing TextList items on their text alone, so two
 * entries with equal text, even of different types, count as the same unchanged item.
 */
package com.selvoro.receitasmobile.ui.recipesdetail.adapter.text

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.TextList

object TextListDiffCallback : DiffUtil.ItemCallback<TextList>() {

    override fun areItemsTheSame(
        oldItem: TextList,
        newItem: TextList
    ): Boolean {
        return oldItem.text == newItem.text
    }

    override fun areContentsTheSame(
        oldItem: TextList,
        newItem: TextList
    ): Boolean {
        return oldItem.text == newItem.text
    }

}
