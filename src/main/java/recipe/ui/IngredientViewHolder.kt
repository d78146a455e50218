/*
 * Row holder for one ingredient; bind writes its text into the description view, replacing
 * whatever a recycled row showed.
 */
package recipe.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsIngredientsListItemBinding
import com.selvoro.receitasmobile.repository.model.Ingredient

class IngredientViewHolder(val binding: RecipesDetailsIngredientsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Ingredient) {
        binding.description.text = item.text
    }
}
