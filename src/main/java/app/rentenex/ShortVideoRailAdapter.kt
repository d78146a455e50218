package app.rentenex

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.selvoro.rentenex.ui.ConsumptionVO

import app.rentenex.viewholder.ShortVideoViewHolder

/**
 * [ListAdapter] that expects the caller to provide a method that will be called
 * when an item in the list is clicked, as well as an optional action associated
 * to that rail's item, creating a [ShortVideoViewHolder] for each [ConsumptionVO] object.
 */
class ShortVideoRailAdapter : ListAdapter<ConsumptionVO, ShortVideoViewHolder>(
    buildDiff()
) {
    /**
     * Must be assigned before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRailItemClick: (String, String?, Int?) -> Unit
    var onRailItemAction: ((String, String?, Int?) -> Unit)? = null
    private var selectedPosition: Int? = null
    var showLabels: Boolean = true

    /**
     * Does not notify the adapter. Only rows bound afterwards see the new selection.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: ShortVideoViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            position,
            onRailItemClick,
            onRailItemAction,
            selectedPosition
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortVideoViewHolder {
        // showLabels is read only when a holder is created, so changing it later leaves existing
        // holders unchanged.
        return ShortVideoViewHolder.create(parent, showLabels)
    }

    companion object {
        private val COMPARATOR: DiffUtil.ItemCallback<ConsumptionVO> =
            object : DiffUtil.ItemCallback<ConsumptionVO>() {

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: ConsumptionVO, newItem: ConsumptionVO): Boolean {
                    return oldItem == newItem
                }

                // Same id means the same item. The full equality check then decides whether it is
                // rebound in place.
                override fun areItemsTheSame(oldItem: ConsumptionVO, newItem: ConsumptionVO): Boolean {
                    return oldItem.id == newItem.id
                }
            }

        internal fun buildDiff() = ShortVideoRailAdapter.COMPARATOR
    }
}
