/*
 * Binds a ShortVideoVO of a rail into a RailItemBinding. Glide loads the thumbnail center-cropped,
 * showLabels decides whether the title shows, and the root is marked selected when its position
 * equals selectedPosition. Holders are built through create, which inflates the item under the
 * parent without attaching it.
 */
package app.rentenex.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RailItemBinding
import com.bumptech.glide.Glide
import com.selvoro.rentenex.ui.ConsumptionVO
import com.selvoro.rentenex.ui.rail.ShortVideoVO

/**
 * One short video of a rail: thumbnail, and its title when labels are shown. A click
 * reports (id, title, position); a long click reports the same to the optional action.
 */
class ShortVideoViewHolder(
    private val binding: RailItemBinding,
    private val showLabels: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: ConsumptionVO,
        position: Int,
        onClick: (String, String?, Int?) -> Unit,
        onAction: ((String, String?, Int?) -> Unit)?,
        selectedPosition: Int?
    ) {
        // Any other kind of ConsumptionVO returns at once, leaving the views as the previous bind
        // set them.
        if (item !is ShortVideoVO) return
        Glide.with(binding.root).load(item.thumbnail).centerCrop().into(binding.thumbImage)
        binding.titleText.text = item.title
        binding.titleText.visibility = if (showLabels) View.VISIBLE else View.GONE
        // A null selectedPosition never equals an Int, so then no item is selected.
        binding.root.isSelected = position == selectedPosition
        binding.root.setOnClickListener { onClick(item.id.toString(), item.title, position) }
        binding.root.setOnLongClickListener {
            onAction?.invoke(item.id.toString(), item.title, position)
            // The long click counts as handled only when onAction exists; without it this returns
            // false and the view does not consume the long press.
            onAction != null
        }
    }

    companion object {
        fun create(parent: ViewGroup, showLabels: Boolean) = ShortVideoViewHolder(
            RailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            showLabels
        )
    }
}
