/*
 * Fills one recipe card from a HomeRecipes item, wires its taps and reports tracking events. bind
 * shows or hides each optional field with its container, loads the thumbnail and picks the save
 * icon from the saved flag. It also logs a view event each time the row is bound. A card tap opens
 * the recipe through a deep link and logs a click. A save tap logs its own event and passes the
 * request to the category's SaveRecipesHomeItemCallback, along with the category position and the
 * item index.
 */
package app.home.recipes

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMateriaItemBinding
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.home.HomeFragment
import com.selvoro.receitasmobile.home.adapter.home.SaveRecipesHomeItemCallback
import com.selvoro.receitasmobile.repository.model.HomeRecipes
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.Category
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking

class HomeRecipesViewHolder(val binding: HomeMateriaItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        recipes: HomeRecipes,
        indexTray: Int,
        categoryPosition: Int,
        saveRecipesHomeItemCallback: SaveRecipesHomeItemCallback
    ) {
        with(binding) {
            category.text = recipes.category

            // Each optional field follows one pattern: a non-null value is written and its
            // container shown, while null hides the container, so a recycled row never shows the
            // previous item's value.
            recipes.difficulty?.let { tvDifficulty.text = it; difficultyContainer.visibility = View.VISIBLE }
                ?: run { difficultyContainer.visibility = View.GONE }

            recipes.preparationTime?.let { tvTimePreparation.text = it; timePreparationContainer.visibility = View.VISIBLE }
                ?: run { timePreparationContainer.visibility = View.GONE }

            recipes.portions?.let { tvPortions.text = it; portionsContainer.visibility = View.VISIBLE }
                ?: run { portionsContainer.visibility = View.GONE }

            recipes.title?.let { title.text = it; title.visibility = View.VISIBLE }
                ?: run { title.visibility = View.GONE }

            recipes.videoDuration?.let { tvPlay.text = it; play.visibility = View.VISIBLE }
                ?: run { play.visibility = View.GONE }

            // The details strip hides only when difficulty, preparation time and portions are all
            // null; any one present keeps it visible.
            recipeDetails.visibility = if (recipes.difficulty == null && recipes.preparationTime == null && recipes.portions == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

            media.loadImage(imageUrl = recipes.thumb, fallback = DrawableResources.img_not_found)
            // The save button is reached with a safe call, so when the binding has no such view
            // both the listener and the icon steps are skipped.
            saveRecipes?.setOnClickListener {
                onSaveClick(recipes, indexTray, saveRecipesHomeItemCallback, categoryPosition, root)
            }

            saveRecipes?.setImageResource(
                if (recipes.saved) {
                    DrawableResources.ic_home_save_recipe_selector
                } else {
                    DrawableResources.ic_save_recipes_unselected
                }
            )
            root.setOnClickListener { onRecipeClick(recipes, categoryPosition, indexTray, root) }

            // Runs on every bind, so scrolling a card back into view logs another view event; the
            // label joins title and category position, e.g. "Bolo | 2".
            Tracking.instance.track(
                HomeFragment::class.java.name,
                CategoryType.HomeReceitasCategory.value,
                ActionType.View.value,
                LabelType.TrilhoGrande.value,
                indexTray,
                "${recipes.title} | $categoryPosition"
            )
        }
    }

    private fun onRecipeClick(recipes: HomeRecipes, categoryPosition: Int, itemCarouselPosition: Int, view: View) {
        val deeplink = Uri.parse("receitas://recipe/" + recipes.id)
        val request = NavDeepLinkRequest.Builder
            .fromUri(deeplink)
            .build()

        Navigation.findNavController(view).navigate(request)

        Tracking.instance.track(
            HomeFragment::class.java.name,
            CategoryType.HomeReceitasCategory.value,
            ActionType.Click.value,
            LabelType.TrilhoGrande.value,
            itemCarouselPosition,
            "${recipes.title} | $categoryPosition"
        )
    }

    fun onSaveClick(
        recipes: HomeRecipes,
        positon: Int,
        saveRecipesHomeItemCallback: SaveRecipesHomeItemCallback,
        categoryPosition: Int,
        view: View
    ) {
        // The save event reports a 1-based position (index 0 logs 1), unlike the 0-based index
        // that the view and click events send.
        Tracking.instance.track(
            HomeFragment::class.java.name,
            Category.TEST_SAVE_RECIPES.value,
            ActionType.Click.value,
            "home-receitas | ${recipes.title}",
            positon + 1
        )
        // Asks for the state the click sets: a saved recipe is removed, an unsaved one saved.
        saveRecipesHomeItemCallback.onSaveRecipe(recipes.id, !recipes.saved, categoryPosition, positon)
    }
}
