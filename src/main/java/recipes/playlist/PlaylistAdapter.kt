/*
 * Lists playlist cards in a RecyclerView and diffs updates with PlaylistDiffCallback. Every row
 * uses the same holder type. positionTrilho is fixed at construction and is forwarded to each bind
 * along with the row's position for tracking labels.
 */
package recipes.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomePlaylistItemBinding
import home.feed.HomePlaylists

class PlaylistAdapter(private val positionTrilho: Int) :
    ListAdapter<HomePlaylists, RecyclerView.ViewHolder>(PlaylistDiffCallback) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        PlaylistViewHolder(
            HomePlaylistItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // onCreateViewHolder only creates PlaylistViewHolder, so the throwing branch is not
        // reached by this adapter's own holders.
        when (holder) {
            is PlaylistViewHolder -> holder.bind(
                item,
                position,
                positionTrilho = positionTrilho
            )
            else -> throw RuntimeException("unmapped combination")
        }
    }
}
