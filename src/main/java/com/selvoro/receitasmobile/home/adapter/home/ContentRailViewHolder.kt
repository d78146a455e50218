/*
 * Binds a content rail by handing the item's list straight to the rail view; title, subtitle and
 * rail position go unused.
 */
package com.selvoro.receitasmobile.home.adapter.home

import androidx.recyclerview.widget.RecyclerView
import commonbinding.ContentRailBinding
import home.feed.HomeCategories
import home.feed.HomeFeedItems

internal class ContentRailViewHolder(
    private val binding: ContentRailBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HomeFeedItems<HomeCategories>, positionTrilho: Int) {
        binding.rail.setItems(item.list)
    }
}
