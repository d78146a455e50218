/*
 * Binds a list of HomeRecipes into RecyclerView rows using HomeRecipesDiffCallback, so a newly
 * submitted list rebinds only the rows that changed. Each adapter serves one category row. Every
 * holder bind receives that row's categoryPosition and save callback, together with the item's
 * adapter position.
 */
package app.home.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.HomeMateriaItemBinding
import com.selvoro.receitasmobile.home.adapter.home.SaveRecipesHomeItemCallback
import com.selvoro.receitasmobile.repository.model.HomeRecipes

class HomeRecipesAdapter(
    private val categoryPosition: Int,
    private val saveRecipesCallback: SaveRecipesHomeItemCallback
) : ListAdapter<HomeRecipes, HomeRecipesViewHolder>(HomeRecipesDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecipesViewHolder {
        val inflater = LayoutInflater
            .from(parent.context)
        val itemBinding = HomeMateriaItemBinding
            .inflate(inflater, parent, false)

        return HomeRecipesViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: HomeRecipesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, categoryPosition, saveRecipesCallback)
    }
}
