/*
 * Fills one tray card with a title and thumbnail, opens the item's recipe page on tap and logs
 * tracking events. bind hides both the title and its card when the title is null, and loads the
 * image with a not-found fallback. It then sets the click listener and logs a view event labelled
 * as a medium tray. A tap builds a deep link from the item's id, navigates, then logs a click with
 * the same category and label.
 */
package app.home.recipes

import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeContentTypeMateriaItemBinding
import android.net.Uri
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.home.HomeFragment
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking
import home.feed.HomeContentTypeMateria

class TrayItemViewHolder(val binding: HomeContentTypeMateriaItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recipes: HomeContentTypeMateria, indexTray: Int, categoryPosition: Int) {
        with(binding) {
            // Title and titleCard are shown or hidden together, so a recycled card never shows an
            // empty title frame.
            recipes.title?.let {
                title.visibility = View.VISIBLE
                titleCard.visibility = View.VISIBLE
                title.text = it
            } ?: run {
                title.visibility = View.GONE
                titleCard.visibility = View.GONE
            }

            image.loadImage(imageUrl = recipes.thumb, fallback = DrawableResources.img_not_found)
            root.setOnClickListener { onItemClick(recipes, categoryPosition, indexTray, root) }

            Tracking.instance.track(
                HomeFragment::class.java.name,
                CategoryType.HomeReceitasCategory.value,
                ActionType.View.value,
                LabelType.TrilhoMedio.value,
                indexTray,
                "${recipes.title} | $categoryPosition"
            )
        }
    }

    private fun onItemClick(recipes: HomeContentTypeMateria, categoryPosition: Int, itemCarouselPosition: Int, view: View) {
        val deeplink = Uri.parse("receitas://recipe/" + recipes.id)
        val request = NavDeepLinkRequest.Builder
            .fromUri(deeplink)
            .build()

        // Navigation runs before tracking, so if navigate throws, the click event is not logged.
        Navigation.findNavController(view).navigate(request)

        Tracking.instance.track(
            HomeFragment::class.java.name,
            CategoryType.HomeReceitasCategory.value,
            ActionType.Click.value,
            LabelType.TrilhoMedio.value,
            itemCarouselPosition,
            "${recipes.title} | $categoryPosition"
        )
    }
}
