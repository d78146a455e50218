/*
 * Rows match when their type ids match and are rebound in place only when equals reports changed
 * contents.
 */
package com.selvoro.receitasmobile.home.adapter.home

import androidx.recyclerview.widget.DiffUtil
import home.feed.HomeFeed

object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeFeed<*>>() {
    override fun areItemsTheSame(oldItem: HomeFeed<*>, newItem: HomeFeed<*>): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: HomeFeed<*>, newItem: HomeFeed<*>): Boolean {
        return oldItem == newItem
    }
}
