/*
 * Feeds the home screen list, turning each HomeFeed item into one of six row holders. The item's
 * type id picks a view type number, onCreateViewHolder builds the matching holder for that number,
 * and onBindViewHolder picks the bind call by holder class and casts the item payload. The three
 * maps must agree: a type id, number or holder missing from any of them throws a RuntimeException.
 * The banner loader goes only to ad rows, and the save and rail callbacks only to recipe
 * carousels.
 */
package com.selvoro.receitasmobile.home.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.receitasmobile.repository.model.HomeRecipes
import com.selvoro.receitasmobile.repository.model.HomeType
import commonbinding.ContentRailBinding
import commonbinding.ContentTypeBannerAdBinding
import home.feed.HomeCategories
import home.feed.HomeContentTypeMateria
import home.feed.HomeFeed
import home.feed.HomeFeedAd
import home.feed.HomeFeedItems
import home.feed.HomePlaylists
import app.binding.CategoryRailBinding
import app.binding.HomeContentTypeMateriaBinding
import app.binding.HomeMateriaBinding
import app.binding.HomePlaylistBinding

class HomeAdapter(
    private val loadBanner: (
        adAccount: String,
        adUnitPath: String,
        customTargeting: HashMap<String, String>,
        adErrorCallback: () -> Unit,
        adLoadedCallback: (view: View) -> Unit
    ) -> Unit,
    private val saveRecipesHomeItemCallback: SaveRecipesHomeItemCallback,
    private val notifyRailCallback: NotifyRailCallback
) : ListAdapter<HomeFeed<*>, RecyclerView.ViewHolder>(HomeItemDiffCallback) {

    /**
     * Numbers 0 to 5 here must match the branches in onCreateViewHolder; an unknown type id throws
     * rather than falling back.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            HomeType.CONTENT_TYPE_CATEGORIES.id -> 0
            HomeType.CONTENT_TYPE_RECIPES.id -> 1
            HomeType.CONTENT_TYPE_PLAYLIST.id -> 2
            HomeType.CONTENT_TYPE_MATERIA.id -> 3
            HomeType.CONTENT_TYPE_BANNER_AD.id -> 4
            HomeType.CONTENT_TYPE_RAIL_ANA_MARIA.id -> 5
            else -> throw RuntimeException("unmapped type")
        }
    }

    /**
     * Casts are unchecked, so each holder relies on its type id always arriving with the payload
     * shape shown in its branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is CategoryRailViewHolder -> {
                holder.bind(item.item as HomeFeedItems<HomeCategories>, position)
            }
            holder is RecipesCarouselViewHolder -> {
                holder.bind(item.item as HomeFeedItems<HomeRecipes>, position)
            }
            holder is PlaylistRailViewHolder -> {
                holder.bind(item.item as HomeFeedItems<HomePlaylists>, position)
            }
            holder is RecipeRailViewHolder -> {
                holder.bind(
                    item.item as HomeFeedItems<HomeContentTypeMateria>,
                    position
                )
            }
            holder is ContentTypeBannerAdViewHolder -> {
                holder.bindAd(item.item as HomeFeedAd, position)
            }
            // Rows of type RAIL_ANA_MARIA carry the same HomeCategories payload as category rails
            // but bind to the content rail view.
            holder is ContentRailViewHolder -> {
                holder.bind(
                    item.item as HomeFeedItems<HomeCategories>,
                    position
                )
            }
            else -> throw RuntimeException("unmapped combination")
        }
    }

    /**
     * Each holder gets a binding inflated without attaching to parent, as RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> CategoryRailViewHolder(
                CategoryRailBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            // Only recipe carousels receive the save and rail-notification callbacks.
            1 -> RecipesCarouselViewHolder(
                HomeMateriaBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                saveRecipesHomeItemCallback,
                notifyRailCallback
            )
            2 -> PlaylistRailViewHolder(
                HomePlaylistBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            3 -> RecipeRailViewHolder(
                HomeContentTypeMateriaBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            4 -> ContentTypeBannerAdViewHolder(
                loadBanner,
                ContentTypeBannerAdBinding.inflate(inflater, parent, false)
            )
            5 -> ContentRailViewHolder(
                ContentRailBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("invalid type")
        }
    }
}
