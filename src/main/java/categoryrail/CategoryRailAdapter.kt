/*
 * A ListAdapter of HomeCategories whose holders bind each category's name, colors and thumbnail,
 * and on a click navigate by deep link before sending a click event to Tracking. positionTrilho is
 * fixed per adapter and handed to every bind, so each click event carries both the card's position
 * and this rail's.
 */
package categoryrail

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.coreui.IdResources
import com.selvoro.receitasmobile.coreui.LayoutResources
import com.selvoro.receitasmobile.home.HomeFragment
import com.selvoro.receitasmobile.tracking.ActionType
import com.selvoro.receitasmobile.tracking.CategoryType
import com.selvoro.receitasmobile.tracking.Tracking
import home.feed.HomeCategories

/**
 * The category cards of one home rail; a tap opens the category's secondary home.
 */
class CategoryRailAdapter(private val positionTrilho: Int) :
    ListAdapter<HomeCategories, CategoryRailAdapter.CategoryViewHolder>(CategoryDiffCallback) {

    /**
     * The item is inflated against parent for its layout params but left for RecyclerView to
     * attach.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutResources.home_categories_item, parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position), position, positionTrilho)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val card: CardView = view.findViewById(IdResources.image_home_categories_card_view)
        private val media: AppCompatImageView = view.findViewById(IdResources.fragment_home_categories_media)
        private val name: AppCompatTextView = view.findViewById(IdResources.fragment_home_categories_name)

        fun bind(item: HomeCategories, position: Int, positionTrilho: Int) {
            name.text = item.name
            // parseColor throws on a string it can't read; runCatching drops that failure and the
            // card keeps the background it already had. The name's color below works the same way.
            runCatching { Color.parseColor(item.colorCardBackground) }.onSuccess { card.setCardBackgroundColor(it) }
            runCatching { Color.parseColor(item.colorName) }.onSuccess { name.setTextColor(it) }
            media.loadImage(DrawableResources.img_not_found, item.thumb)
            itemView.setOnClickListener {
                // Uri.encode percent-encodes the name so spaces or slashes stay inside one path
                // segment: the name "Bolos e tortas" with id 7 gives the segments
                // Bolos%20e%20tortas and 7. The tenant is put in as it is.
                val request = NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse("receitas://homeSecondary/${Uri.encode(item.name)}/${item.id}?tenant=${item.tenant}"))
                    .build()
                Navigation.findNavController(it).navigate(request)
                // The last argument joins name and rail position, e.g. "Bolos | 2" for the
                // category Bolos in rail 2.
                Tracking.instance.track(
                    HomeFragment::class.java.name,
                    CategoryType.HomeReceitasCategory.value,
                    ActionType.Click.value,
                    "${item.name}",
                    position,
                    "${item.name} | $positionTrilho"
                )
            }
        }
    }

    private object CategoryDiffCallback : DiffUtil.ItemCallback<HomeCategories>() {
        /**
         * The same id means the same card, so a changed name or color is redrawn in place;
         * areContentsTheSame relies on HomeCategories' equals.
         */
        override fun areItemsTheSame(oldItem: HomeCategories, newItem: HomeCategories) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: HomeCategories, newItem: HomeCategories) = oldItem == newItem
    }
}
