/*
 * Tells ListAdapter how to diff Media lists: a matching url marks the same item, and full equality
 * decides whether that item must be rebound.
 */
package ui.gallery

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.Media

object MediaDiffCallback : DiffUtil.ItemCallback<Media>() {
    override
    fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean = oldItem == newItem

    override
    fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean = oldItem.url == newItem.url
}
