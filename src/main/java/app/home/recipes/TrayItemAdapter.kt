/*
 * Adapter for a tray row of HomeContentTypeMateria cards, diffed with TrayItemDiffCallback. It has
 * no save callback: each bind passes the holder only the item, its adapter position and the tray's
 * categoryPosition.
 */
package app.home.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.HomeContentTypeMateriaItemBinding
import home.feed.HomeContentTypeMateria

class TrayItemAdapter(
    private val categoryPosition: Int
) : ListAdapter<HomeContentTypeMateria, TrayItemViewHolder>(TrayItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrayItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = HomeContentTypeMateriaItemBinding.inflate(inflater, parent, false)
        return TrayItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: TrayItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, categoryPosition)
    }
}
