/*
 * Shows an article's sub-items as mini post rows. Submitted lists are diffed with
 * MultiContentDiffCallback, and each holder gets its item with the position, which it uses for
 * tracking and click handling.
 */
package app.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.MiniPostItemBinding
import com.selvoro.receitasmobile.repository.model.MultiContentArticles

class MultiContentAdapter : ListAdapter<MultiContentArticles, MultiContentViewHolder>(MultiContentDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiContentViewHolder {
        val binding = MiniPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MultiContentViewHolder(binding)

    }

    override fun onBindViewHolder(holder: MultiContentViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        holder.bind(getItem(position), position)
    }

}
