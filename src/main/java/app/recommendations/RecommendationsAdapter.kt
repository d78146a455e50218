/*
 * Feeds RecommendationItem rows into RecommendationViewHolder views and passes clicks to the
 * supplied callback. ListAdapter diffs each submitted list with a comparator that uses full
 * equality for both identity and contents, so an edited item counts as removed and reinserted
 * rather than changed.
 */
package app.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.selvoro.receitasmobile.coreui.recommendations.RecipeClickCallback
import com.selvoro.receitasmobile.coreui.recommendations.RecommendationViewHolder
import com.selvoro.receitasmobile.repository.model.RecommendationItem

import app.binding.RecommendationsViewHolderBinding

internal class RecommendationsAdapter(
    private val clickCallback: RecipeClickCallback
) : ListAdapter<RecommendationItem, RecommendationViewHolder>(buildDiff()) {

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        // Holders are bound only when the list has more than two items; with two or fewer, they
        // are left as created.
        if (currentList.size > 2) {
            // Inside this branch the size is above 1, so itemCount is the size minus two; for
            // example, five items pass 3.
            holder.bind(
                data = getItem(position),
                position = position,
                itemCount = if (currentList.size > 1) currentList.size - 2 else currentList.size
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendationViewHolder {
        // Inflates with attachToParent false, because RecyclerView attaches the holder's view
        // itself.
        return RecommendationViewHolder(
            binding = RecommendationsViewHolderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            clickItemCallback = clickCallback
        )
    }

    companion object {
        private val COMPARATOR: DiffUtil.ItemCallback<RecommendationItem> =
            object : DiffUtil.ItemCallback<RecommendationItem>() {

                override fun areContentsTheSame(oldItem: RecommendationItem, newItem: RecommendationItem): Boolean {
                    return oldItem == newItem
                }

                // Identity uses whole-object equality, so any field change makes DiffUtil treat
                // the old and new items as different entries.
                override fun areItemsTheSame(oldItem: RecommendationItem, newItem: RecommendationItem): Boolean {
                    return oldItem == newItem
                }
            }

        internal fun buildDiff() = COMPARATOR
    }
}
