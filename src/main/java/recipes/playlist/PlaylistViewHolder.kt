/*
 * Binds one playlist card with its thumbnail, optional duration, optional title and a click
 * handler. Each bind sends a view tracking event. Each click navigates by deep link and then sends
 * a click event, and both events are labelled with the title and the row index.
 */
package recipes.playlist

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomePlaylistItemBinding
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.home.HomeFragment
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking
import home.feed.HomePlaylists

class PlaylistViewHolder(
    private val binding: HomePlaylistItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: HomePlaylists, position: Int, positionTrilho: Int) {
        binding.apply {
            mediaImage.loadImage(DrawableResources.img_not_found, item.thumb)
            // A null duration hides the whole player container; a non-null one shows it with the
            // text.
            item.duration?.let {
                timeText.text = it
                playerContainer.visibility = View.VISIBLE
            } ?: run {
                playerContainer.visibility = View.GONE
            }
            item.title?.let {
                titleText.text = it
                titleContainer.visibility = View.VISIBLE
            } ?: run {
                titleContainer.visibility = View.GONE
            }
            root.setOnClickListener {
                trackAndNavigate(item, positionTrilho, position, it)
            }
        }

        // This fires on every bind, so rebinding a recycled row sends the view event again. For
        // example, title "Bolos" with positionTrilho 2 gives "Bolos | 2", and a null title prints
        // as "null | 2".
        Tracking.instance.track(
            HomeFragment::class.java.name, CategoryType.HomeReceitasCategory.value,
            ActionType.View.value,
            LabelType.PlayGastronomico.value,
            position,
            "${item.title} | $positionTrilho"
        )
    }

    companion object {
        fun trackAndNavigate(item: HomePlaylists, positionTrilho: Int, position: Int, view: View) {
            NavDeepLinkRequest.Builder
                .fromUri(Uri.parse("receitas://playlist/${item.id}/${item.playlistId}"))
                .build()
                .let {
                    // findNavController throws if the view is not inside a navigation host, and
                    // the click event below is then not sent.
                    Navigation.findNavController(view).navigate(it)
                }

            Tracking.instance.track(
                HomeFragment::class.java.name, CategoryType.HomeReceitasCategory.value,
                ActionType.Click.value,
                LabelType.PlayGastronomico.value,
                position,
                "${item.title} | $positionTrilho"
            )
        }
    }
}
