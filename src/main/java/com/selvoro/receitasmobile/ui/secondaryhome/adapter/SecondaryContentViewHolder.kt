/*
 * Binds one editorial recipe row and handles its clicks. Each bind records a view event, loads the
 * image, sets the save icon and the texts, and attaches click listeners that capture the item and
 * its position. The companion handlers then send tracking events and either report the toggled
 * save state to the listener or open the recipe details screen.
 */
package com.selvoro.receitasmobile.ui.secondaryhome.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.SecondaryHomeItemBinding
import ad.AppShareHelper
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.Category
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.ui.search.SavedRecipeListener
import com.selvoro.receitasmobile.ui.secondaryhome.SecondaryHomeFragment

class SecondaryContentViewHolder(val binding: SecondaryHomeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    internal lateinit var imageLoader: AppShareHelper

    fun bind(
        item: HomeSecondary,
        position: Int,
        programTitle: String,
        saveRecipesItemCallbackListener: SavedRecipeListener
    ) {

        imageLoader = AppShareHelper(binding.root.context)

        // A view event goes out on every bind, including rebinds as rows scroll back into view,
        // with the 0-based position passed unchanged.
        Tracking.getInstance()
            .sendProgramEvent(
                SecondaryHomeFragment::class.java.name,
                CategoryType.FeedEditorialCategory.value,
                ActionType.PostView.value,
                item.title,
                position,
                programTitle
            )

        binding.media.loadImage(R.drawable.img_not_found, item.imageUrl)

        // The save button binding is nullable, so these steps are skipped when the inflated layout
        // lacks it.
        binding.saveRecipes?.setOnClickListener {
            onSaveClick(item, position, saveRecipesItemCallbackListener, it)
        }
        // The icon reflects only item.isSaved. A click does not change it, so it updates when the
        // row is bound again with the new state.
        binding.saveRecipes?.setImageResource(
            if (item.isSaved) R.drawable.ic_home_save_recipe_selector
            else R.drawable.ic_save_recipes_unselected
        )

        // Null texts hide their views instead of leaving them empty, which also clears whatever a
        // recycled row showed before.
        item.title?.let {
            binding.title.visibility = View.VISIBLE
            binding.title.text = it
        } ?: let { binding.title.visibility = View.GONE }

        item.subtitle?.let {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = it
        } ?: let { binding.subtitle.visibility = View.GONE }


        binding.root.setOnClickListener { view ->
            onItemClick(item, position, programTitle, view)
        }
    }

    companion object {

        /**
         * Tracking gets a 1-based position, so row 0 is sent as 1. The listener gets the 0-based
         * position and the saved state the click asks for.
         */
        fun onSaveClick(
            item: HomeSecondary,
            position: Int,
            saveRecipesItemCallbackListener: SavedRecipeListener,
            view: View
        ) {
            Tracking.getInstance()
                .sendEvent(
                    SecondaryHomeFragment::class.java.name,
                    Category.TEST_SAVE_RECIPES.value,
                    ActionType.Click.value,
                    "home-editorial | ${item.title}",
                    position + 1
                )

            // The listener is asked for the opposite of the current state: a saved recipe is
            // unsaved, and an unsaved one is saved.
            saveRecipesItemCallbackListener.onRecipeSavedChanged(
                item.id,
                !item.isSaved, position
            )
        }

        fun onItemClick(item: HomeSecondary, position: Int, programTitle: String, view: View) {
            Tracking.getInstance()
                .sendProgramEvent(
                    SecondaryHomeFragment::class.java.name,
                    CategoryType.FeedEditorialCategory.value,
                    ActionType.PostClick.value,
                    item.title,
                    position,
                    programTitle
                )

            // The recipe id goes into the navigation arguments under the key "id" for the details
            // destination.
            val bundle = Bundle()
            bundle.putString("id", item.id)
            view.findNavController()
                .navigate(R.id.navigation_recipes_details_fragment, bundle)
        }
    }
}
