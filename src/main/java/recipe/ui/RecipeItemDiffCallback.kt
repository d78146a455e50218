/*
 * Tells the list differ how to match ingredient and method rows between list updates.
 */
package recipe.ui

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.receitasmobile.repository.model.Ingredient
import com.selvoro.receitasmobile.repository.model.Method

object RecipeItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is the text, so two rows with equal text count as the same row. Rows of
        // different classes never match.
        return when {
            oldItem is Ingredient && newItem is Ingredient -> {
                oldItem.text == newItem.text
            }
            oldItem is Method && newItem is Method -> {
                oldItem.text == newItem.text
            }
            else -> false
        }
    }
}
