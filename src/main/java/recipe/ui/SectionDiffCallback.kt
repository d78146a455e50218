/*
 * Matches section groups across list updates by title, comparing their contents with equals.
 */
package recipe.ui

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.Ingredients
import com.selvoro.receitasmobile.repository.model.Methods

object SectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Groups match on title alone, so two untitled groups of the same class match, since null
        // equals null. An ingredient group never matches a method group.
        return when {
            oldItem is Ingredients && newItem is Ingredients -> {
                oldItem.title == newItem.title
            }
            oldItem is Methods && newItem is Methods -> {
                oldItem.title == newItem.title
            }
            else -> false
        }
    }
}
