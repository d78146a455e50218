/*
 * Binds one recipe rail. It shows or hides the title and subtitle labels, fills a horizontal list
 * with a new HomeRecipesAdapter that knows the rail's position, and attaches snapping and the page
 * indicator. After binding, it tells NotifyRailCallback whenever this rail is the one the
 * onboarding targets.
 */
package com.selvoro.receitasmobile.home.adapter.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMateriaBinding
import app.home.recipes.HomeRecipesAdapter
import com.selvoro.receitasmobile.repository.model.HomeRecipes
import home.feed.HomeFeedItems

/**
 * The large recipe carousel. Its recipes get the save callback; once the rail the onboarding
 * points at is bound, the rail callback hears of it.
 */
internal class RecipesCarouselViewHolder(
    private val binding: HomeMateriaBinding,
    private val saveRecipesHomeItemCallback: SaveRecipesHomeItemCallback,
    private val notifyRailCallback: NotifyRailCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One snap helper per holder, attached again on every bind of the rail.
     */
    private val snapHelper = LinearSnapHelper()

    fun bind(item: HomeFeedItems<HomeRecipes>, positionTrilho: Int) {
        with(binding) {
            item.title?.let {
                label.visibility = View.VISIBLE
                label.text = it
            } ?: run {
                label.visibility = View.GONE
            }
            item.subtitle?.let {
                descriptionLabel.visibility = View.VISIBLE
                descriptionLabel.text = it
            } ?: run {
                descriptionLabel.visibility = View.GONE
            }

            rv.apply {
                // A new adapter is built on every bind, so a recycled holder never keeps another
                // rail's recipes or position. positionTrilho is handed on so each recipe's save
                // callback reports which rail it came from.
                adapter = HomeRecipesAdapter(positionTrilho, saveRecipesHomeItemCallback)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (adapter as HomeRecipesAdapter).submitList(item.list)
                snapHelper.attachToRecyclerView(this)
                onFlingListener = null
                indicator.attachToRecyclerView(rv)
            }
        }
        // Runs on every bind of the targeted rail, including rebinds after a save. The callback
        // decides whether to act, and HomeFragment acts on the first call only.
        if (positionTrilho == notifyRailCallback.getRailPosition()) notifyRailCallback.onRailsChanged()
    }
}
