/*
 * Row holder for one preparation step, showing its text and a one-based number.
 */
package recipe.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsPreparationModeListItemBinding
import com.selvoro.receitasmobile.repository.model.Method

class MethodViewHolder(val binding: RecipesDetailsPreparationModeListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Method) {
        binding.description.text = item.text
        // Order 0 shows "1.", and a null order also shows "1.".
        binding.position.text = (item.order ?: 0).plus(1).toString().plus(".")
    }

    companion object
}
