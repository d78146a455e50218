/*
 * Fills one multi-content row from a MultiContentList item. Title, description, image and card
 * title are each shown when present and set to GONE when null. Tracking events are sent each time
 * the row is bound and again when its card is tapped. A tap navigates to the recipe details
 * destination with the item id in a bundle.
 */
package multicontent

import android.os.Bundle
import android.view.View

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import app.binding.MultiContentListItemBinding

import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.MultiContentList
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.ScreenType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.tracking.TrackingCategory
import com.selvoro.receitasmobile.ui.recipesdetail.RecipesDetailsFragment

import ad.AppShareHelper

class MultiContentViewHolder(private val binding: MultiContentListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced with a new AppShareHelper on every bind.
     */
    private var adBinder: AppShareHelper? = null

    fun bind(item: MultiContentList, position: Int) = with(binding) {
        // Runs on every bind, so a row scrolled back into view reports a second view event.
        Tracking.getInstance()
            .trackItemEvent(
                destinationName = RecipesDetailsFragment::class.java.name,
                categoryName = CategoryType.MultiContentCategory.value,
                actionType = ActionType.View.value,
                labelType = LabelType.MiniPost.value,
                position = position,
                value = item.title
            )
        adBinder = AppShareHelper(root.context)
        val title = item.title
        // The extra event is sent only for titled items; for a title "X" its action string is "mc
        // - X".
        if (title != null) {
            Tracking.getInstance().trackEvent(
                destinationName = RecipesDetailsFragment::class.java.name,
                screen = ScreenType.MultiContentType.value,
                label = TrackingCategory.EditoriaCategory.value,
                action = "mc - $title"
            )
            // VISIBLE is set explicitly because holders are recycled: a row last bound to an item
            // with a null title would otherwise stay GONE.
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        } else {
            binding.title.visibility = View.GONE
        }

        val description = item.description
        if (description != null) {
            binding.description.visibility = View.VISIBLE
            binding.description.text = description
        } else {
            binding.description.visibility = View.GONE
        }

        val imageUrl = item.imageUrl
        if (imageUrl != null) {
            // imageContainer is reached with a safe call and may be absent. The image load still
            // runs, with img_not_found as its first argument.
            binding.card.imageContainer?.visibility = View.VISIBLE
            binding.card.image.loadImage(R.drawable.img_not_found, imageUrl)
        } else {
            binding.card.imageContainer?.visibility = View.GONE
        }

        val cardTitle = item.cardTitle
        if (cardTitle != null) {
            binding.card.title.visibility = View.VISIBLE
            binding.card.title.text = cardTitle
        } else {
            binding.card.title.visibility = View.GONE
        }

        // The listener is replaced on each bind and captures that bind's item and position, so a
        // click reports the position the row had when it was last bound.
        binding.card.root.setOnClickListener { v ->
            Tracking.getInstance()
                .trackItemEvent(
                    destinationName = RecipesDetailsFragment::class.java.name,
                    categoryName = CategoryType.MultiContentCategory.value,
                    actionType = ActionType.Click.value,
                    labelType = LabelType.MiniPost.value,
                    position = position,
                    value = item.title
                )
            val navController = v.findNavController()
            val bundle = Bundle().apply {
                // The item id is passed under the key "id"; a null id is stored as null.
                putString("id", item.id)
            }
            navController.navigate(R.id.navigation_recipes_details_fragment, bundle)
        }
    }
}
