/*
 * Binds one Media to a list row. Each bind logs a view event, loads the image, and shows the video
 * badges when a video URL exists. A tap sends video items to the listener and opens the gallery
 * screen for all others, passing the whole photo list as JSON.
 */
package ui.gallery

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipesDetailsMediaItemBinding
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.Media
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.LabelType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.ui.gallery.GalleryActivity
import com.selvoro.receitasmobile.ui.recipesdetail.RecipesDetailsFragment
import com.google.gson.Gson

class MediaViewHolder(
    private val binding: RecipesDetailsMediaItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Media, position: Int, listener: MediaListener) {
        // This fires on every bind, so rows scrolled back into view log the event again with their
        // position.
        Tracking.getInstance().trackEvent(
            RecipesDetailsFragment::class.java.name,
            CategoryType.MultiContentCategory.value,
            ActionType.View.value,
            LabelType.Highlight.value,
            position
        )

        binding.media.loadImage(R.drawable.img_not_found, item.url)

        binding.videoIndicator.setVisibility(if(item.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE)
        binding.videoPlay.setVisibility(if(item.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE)

        binding.root.setOnClickListener { view -> run {
                // Only null is checked here, so an item with an empty videoUrl has no badges but
                // still goes to onMediaClick.
                item.videoUrl?.let {
                    listener.onMediaClick(item, position)
                } ?: run {
                    // The host context must be an AppCompatActivity, or the cast before
                    // startActivity throws.
                    val intent = Intent(binding.root.context, GalleryActivity::class.java).apply {
                        putExtra("listPhoto", Gson().toJson(listener.getPhotos()))
                        putExtra("shareUrl", listener.getShareUrl())
                        putExtra("photoID", item.id)
                    }
                    (binding.root.context as AppCompatActivity).startActivity(intent)
                }
            }
        }
    }

    companion object
}
