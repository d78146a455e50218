/*
 * Feeds a RecyclerView from MultiContentList items. It inflates one row binding per new view
 * holder, leaves change detection to MultiContentDiffCallback and leaves row drawing to
 * MultiContentViewHolder.
 */
package multicontent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.binding.MultiContentListItemBinding

import com.selvoro.receitasmobile.repository.model.MultiContentList

class MultiContentAdapter : ListAdapter<MultiContentList, MultiContentViewHolder>(MultiContentDiffCallback) {

    override fun onBindViewHolder(holder: MultiContentViewHolder, position: Int) {
        // Passes the adapter position along so the holder can report it in its view and click
        // tracking events.
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiContentViewHolder {
        return MultiContentViewHolder(MultiContentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
