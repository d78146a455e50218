/*
 * Tells ListAdapter how playlists changed: identity uses full equality, and contents compare only
 * titles.
 */
package recipes.playlist

import androidx.recyclerview.widget.DiffUtil
import home.feed.HomePlaylists

object PlaylistDiffCallback : DiffUtil.ItemCallback<HomePlaylists>() {
    override fun areItemsTheSame(oldItem: HomePlaylists, newItem: HomePlaylists): Boolean =  oldItem == newItem
    override fun areContentsTheSame(oldItem: HomePlaylists, newItem: HomePlaylists): Boolean = oldItem.title == newItem.title
}
