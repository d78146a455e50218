/*
 * Shows Media in a RecyclerView through ListAdapter, which diffs submitted lists with
 * MediaDiffCallback. Every row is a MediaViewHolder that reports to the one listener.
 */
package ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsMediaItemBinding
import com.selvoro.receitasmobile.repository.model.Media

class RecipeMediaAdapter(
    private val listener: MediaListener,
) : ListAdapter<Media, RecyclerView.ViewHolder>(MediaDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).also { item ->
            if (holder is MediaViewHolder) {
                holder.bind(item, position, listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself, and viewType is
        // ignored.
        return MediaViewHolder(RecipesDetailsMediaItemBinding.inflate(inflater, parent, false))
    }
}
