/*
 * Turns a list of secondary-home entries into rows of two kinds, editorial content and banner ads,
 * using HomeSecondaryDiffCallback to diff list updates. Each entry's type picks a view type, and
 * the view type picks the layout and holder to create. Binding casts the entry to the model that
 * holder expects. The banner loader goes to each ad holder when it is created, while the program
 * title and save listener go to each content row on every bind.
 */
package com.selvoro.receitasmobile.ui.secondaryhome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SecondaryHomeAdItemBinding
import app.binding.SecondaryHomeItemBinding
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.repository.model.HomeSecondaryAd
import com.selvoro.receitasmobile.repository.model.HomeSecondaryGeneric
import com.selvoro.receitasmobile.repository.model.HomeSecondaryType
import com.selvoro.receitasmobile.ui.search.SavedRecipeListener

class HomeSecondaryAdapter(
    private val loadBanner: (adAccount: String, adUnit: String, customTargeting: HashMap<String, String>, errorCallback: () -> Unit, adLoadedCallback: (View) -> Unit) -> Unit,
    private val programTitle: String,
    private val saveRecipesCallback: SavedRecipeListener,
) : ListAdapter<HomeSecondaryGeneric, RecyclerView.ViewHolder>(HomeSecondaryDiffCallback) {

    /**
     * Content entries map to view type 0 and banner ads to 1. Any other type throws, so the list
     * must hold only these two.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        HomeSecondaryType.CONTENT_TYPE_MATERIA -> 0
        HomeSecondaryType.CONTENT_TYPE_BANNER_AD -> 1
        else -> throw RuntimeException("unmapped type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder kind comes from this position's view type and decides the cast, so an entry
        // whose type disagrees with its class fails here.
        when (holder) {
            is SecondaryContentViewHolder -> holder.bind(item as HomeSecondary, position, programTitle, saveRecipesCallback)
            is SecondaryHomeBannerAdViewHolder -> holder.bind(item as HomeSecondaryAd, position)
            else -> {
                throw RuntimeException("unmapped combination")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val binding = SecondaryHomeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SecondaryContentViewHolder(binding)
        }
        1 -> {
            val binding = SecondaryHomeAdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SecondaryHomeBannerAdViewHolder(loadBanner, binding)
        }
        else -> throw RuntimeException("invalid type")
    }

    companion object
}
