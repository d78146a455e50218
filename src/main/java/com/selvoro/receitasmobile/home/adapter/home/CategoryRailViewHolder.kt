/*
 * Binds one home-feed category rail: an optional title and subtitle above a horizontal category
 * list. Each bind sets header visibility, then installs a new CategoryRailAdapter carrying the
 * rail position, a horizontal layout manager, the list and the holder's snap helper.
 */
package com.selvoro.receitasmobile.home.adapter.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import categoryrail.CategoryRailAdapter
import home.feed.HomeCategories
import home.feed.HomeFeedItems
import app.binding.CategoryRailBinding

internal class CategoryRailViewHolder(
    private val binding: CategoryRailBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val snapHelper = LinearSnapHelper()

    fun bind(item: HomeFeedItems<HomeCategories>, positionTrilho: Int) {
        with(binding) {
            // A null title or subtitle hides its view with GONE, so a recycled holder never shows
            // the previous rail's header.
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
                adapter = CategoryRailAdapter(positionTrilho)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (adapter as CategoryRailAdapter).submitList(item.list)
                snapHelper.attachToRecyclerView(this)
                // Clearing the fling listener the snap helper just installed leaves flings to the
                // layout manager; snapping still happens once scrolling settles.
                onFlingListener = null
            }
        }
    }

}
