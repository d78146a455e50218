/*
 * Outer adapter for a recipe's detail sections. Ingredient groups and method groups each get their
 * own view type and holder, and each holder builds a nested RecipeItemAdapter for its rows. Items
 * of any other class throw when their view type is asked for.
 */
package recipe.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsIngredientsItemBinding
import app.binding.RecipesDetailsPreparationModeItemBinding
import com.selvoro.receitasmobile.repository.model.Ingredients
import com.selvoro.receitasmobile.repository.model.Methods

class RecipeSectionAdapter: ListAdapter<Any, RecyclerView.ViewHolder>(
    SectionDiffCallback
) {

    // View types: 0 for ingredient groups, 1 for method groups.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Ingredients -> 0
        is Methods -> 1
        else -> throw RuntimeException("unmapped type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A mismatched holder is skipped without binding.
        when (val item = getItem(position)) {
            is Ingredients -> if (holder is IngredientGroupViewHolder) {
                holder.bind(item)
            }
            is Methods -> if (holder is MethodGroupViewHolder) {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // These must match the numbers returned by getItemViewType, or creation throws.
        return when (viewType) {
            // Layout params come from the parent; the RecyclerView attaches the view itself.
            0 -> IngredientGroupViewHolder(
                RecipesDetailsIngredientsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> MethodGroupViewHolder(
                RecipesDetailsPreparationModeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw RuntimeException("invalid type")
        }
    }

    companion object
}
