/*
 * Matches sub-items across list updates by id, and treats an item as unchanged only when the whole
 * objects are equal.
 */
package app.recipes

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.MultiContentArticles

object MultiContentDiffCallback : DiffUtil.ItemCallback<MultiContentArticles>() {

    override fun areContentsTheSame(
        oldItem: MultiContentArticles,
        newItem: MultiContentArticles,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: MultiContentArticles,
        newItem: MultiContentArticles,
    ): Boolean {
        // When the ids match but other fields differ, the item is reported as changed and rebound
        // in place, not removed and inserted again.
        return oldItem.id == newItem.id
    }
}
