/*
 * Binds one ingredient group: an optional header plus a nested list of its ingredients.
 */
package recipe.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsIngredientsItemBinding
import com.selvoro.receitasmobile.repository.model.Ingredients

class IngredientGroupViewHolder(val binding: RecipesDetailsIngredientsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Ingredients) {
        if (item.title != null) {
            binding.type.text = item.title
            binding.type.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so an untitled group leaves no blank header space and a
            // recycled holder never shows an earlier title.
            binding.type.visibility = View.GONE
        }

        val recyclerView = binding.recyclerView
        // A fresh adapter is made on every bind, so each group's nested list starts new.
        recyclerView.adapter = RecipeItemAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        (recyclerView.adapter as RecipeItemAdapter).submitList(item.items)
    }
}
