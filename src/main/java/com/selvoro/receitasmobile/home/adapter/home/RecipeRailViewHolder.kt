/*
 * Binds a recipe rail: optional title and subtitle, then a horizontal list driven by a new
 * TrayItemAdapter holding the rail position. The holder's snap helper is attached, and the page
 * indicator follows the same list.
 */
package com.selvoro.receitasmobile.home.adapter.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import home.feed.HomeContentTypeMateria
import home.feed.HomeFeedItems
import app.binding.HomeContentTypeMateriaBinding
import app.home.recipes.TrayItemAdapter

internal class RecipeRailViewHolder(
    private val binding: HomeContentTypeMateriaBinding,
) : RecyclerView.ViewHolder(binding.root) {
    private val snapHelper = LinearSnapHelper()

    fun bind(item: HomeFeedItems<HomeContentTypeMateria>, position: Int) {
        with(binding) {
            // A null title or subtitle hides its view, so recycled rows do not keep old headers.
            item.title?.let {
                titleTv.visibility = View.VISIBLE
                titleTv.text = it
            } ?: run {
                titleTv.visibility = View.GONE
            }
            item.subtitle?.let {
                descriptionTv.visibility = View.VISIBLE
                descriptionTv.text = it
            } ?: run {
                descriptionTv.visibility = View.GONE
            }

            rv.apply {
                adapter = TrayItemAdapter(position)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (adapter as TrayItemAdapter).submitList(item.list)
                snapHelper.attachToRecyclerView(this)
                // Dropping the snap helper's fling listener lets flings scroll freely; the snap
                // still runs when scrolling settles.
                onFlingListener = null
                // The indicator is attached after the adapter and list are set, so it tracks the
                // list just bound.
                indicator.attachToRecyclerView(rv)
            }
        }
    }

}
