/*
 * Binds one group of preparation steps: an optional header and a nested list of steps, sorted by
 * their order field before they are submitted.
 */
package recipe.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsPreparationModeItemBinding
import com.selvoro.receitasmobile.repository.model.Method
import com.selvoro.receitasmobile.repository.model.Methods

class MethodGroupViewHolder(val binding: RecipesDetailsPreparationModeItemBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Methods) {

        if (item.title != null) {
            binding.type.text = item.title
            binding.type.visibility = View.VISIBLE
        } else {
            // Hiding the header on a null title also clears any title that a recycled holder
            // showed.
            binding.type.visibility = View.GONE
        }

        val recyclerView = binding.recyclerView
        recyclerView.adapter = RecipeItemAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        (recyclerView.adapter as RecipeItemAdapter).submitList(item.items.sortedWith(MethodOrderComparator()))
    }

    private class MethodOrderComparator : Comparator<Method> {
        /**
         * compareValues puts null first, so orders [2, null, 0] sort to [null, 0, 2]. The sort is
         * stable, so equal orders keep their input order.
         */
        override fun compare(a: Method, b: Method) = compareValues(a.order, b.order)
    }
}
