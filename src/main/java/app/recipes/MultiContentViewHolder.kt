/*
 * Binds one mini post row. It logs a view event and shows or hides the image and the title
 * depending on whether each is present. It also sets a click that logs a click event and navigates
 * to the recipe details destination with the item's id. Visibility is set in both branches, so a
 * recycled row does not keep the previous item's image or title state.
 */
package app.recipes

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.MiniPostItemBinding
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.MultiContentArticles
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.ui.recipesdetail.RecipesDetailsFragment
import ad.AppShareHelper

class MultiContentViewHolder(private val binding: MiniPostItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private lateinit var imageLoader: AppShareHelper

    fun bind(item: MultiContentArticles, position: Int) {

        Tracking.getInstance().trackItemEvent(
            RecipesDetailsFragment::class.java.name,
            CategoryType.MultiContentCategory.value,
            ActionType.View.value,
            LabelType.MiniPost.value,
            position,
            item.title
        )
        imageLoader = AppShareHelper(binding.root.context)

        val image = item.imageUrl
        if (image != null) {
            // imageContainer is reached with a safe call, while binding.image is used without one.
            binding.imageContainer?.visibility = View.VISIBLE
            binding.image.loadImage(R.drawable.img_not_found, image)
        } else {
            binding.imageContainer?.visibility = View.GONE
        }

        val title = item.title
        if (title != null) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        } else {
            binding.title.visibility = View.GONE
        }
        // The listener captures this item and position and is replaced on every bind, so a
        // recycled row acts for the item it currently shows.
        binding.root.setOnClickListener { view ->
            handleClick(item, position, view)
        }
    }

    private fun handleClick(item: MultiContentArticles, position: Int, view: View) {
        // Same arguments as the view event in bind, except for the action value.
        Tracking.getInstance().trackItemEvent(
            RecipesDetailsFragment::class.java.name,
            CategoryType.MultiContentCategory.value,
            ActionType.Click.value,
            LabelType.MiniPost.value,
            position,
            item.title
        )

        val navController = view.findNavController()
        val bundle = Bundle()
        // Only the id is passed, under the key "id", which the details destination has to read
        // with that key.
        bundle.putString("id", item.id)
        navController.navigate(
            R.id.navigation_recipes_details_fragment,
            bundle
        )
    }
}
