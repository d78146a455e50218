/*
 * Single list adapter for both ingredient and method rows. getItemViewType maps each item's class
 * to a view type, onCreateViewHolder inflates the matching row holder, and onBindViewHolder passes
 * the item to it. Any other item class throws when its view type is requested.
 */
package recipe.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsIngredientsListItemBinding
import app.binding.RecipesDetailsPreparationModeListItemBinding
import com.selvoro.receitasmobile.repository.model.Ingredient
import com.selvoro.receitasmobile.repository.model.Method

class RecipeItemAdapter: ListAdapter<Any, RecyclerView.ViewHolder>(
    RecipeItemDiffCallback
) {

    // View types: 0 for ingredients, 1 for method steps.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Ingredient -> 0
        is Method -> 1
        else -> throw RuntimeException("unmapped type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A holder that does not match the item's class is left unbound.
        when (val item = getItem(position)) {
            is Ingredient -> if (holder is IngredientViewHolder) {
                holder.bind(item)
            }
            is Method -> if (holder is MethodViewHolder) {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // These numbers must stay in step with getItemViewType.
        return when (viewType) {
            // Inflating against the parent gives correct layout params; attaching the view is left
            // to the RecyclerView.
            0 -> IngredientViewHolder(
                RecipesDetailsIngredientsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> MethodViewHolder(
                RecipesDetailsPreparationModeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw RuntimeException("invalid type")
        }
    }

    companion object
}
