/*
 * Tells ListAdapter that two items are the same entry when their ids match, and unchanged when the
 * whole objects compare equal.
 */
package multicontent

import androidx.recyclerview.widget.DiffUtil

import com.selvoro.receitasmobile.repository.model.MultiContentList

object MultiContentDiffCallback : DiffUtil.ItemCallback<MultiContentList>() {
    override fun areContentsTheSame(oldItem: MultiContentList, newItem: MultiContentList): Boolean = oldItem == newItem
    override fun areItemsTheSame(oldItem: MultiContentList, newItem: MultiContentList): Boolean = oldItem.id == newItem.id
}
