/*
 * Binds a playlist rail: optional label and description above a horizontal playlist list. Each
 * bind hides null header texts, then gives the RecyclerView a new PlaylistAdapter with the rail
 * position, a horizontal layout manager, the list and the holder's snap helper.
 */
package com.selvoro.receitasmobile.home.adapter.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import home.feed.HomeFeedItems
import home.feed.HomePlaylists
import app.binding.HomePlaylistBinding
import recipes.playlist.PlaylistAdapter

class PlaylistRailViewHolder(
    private val binding: HomePlaylistBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val snapHelper = LinearSnapHelper()

    fun bind(item: HomeFeedItems<HomePlaylists>, positionTrilho: Int) {
        with(binding) {
            // Null texts set GONE so a reused holder drops the earlier rail's header.
            item.title?.let {
                label.visibility = View.VISIBLE
                label.text = it
            } ?: run {
                label.visibility = View.GONE
            }
            item.subtitle?.let {
                description.visibility = View.VISIBLE
                description.text = it
            } ?: run {
                description.visibility = View.GONE
            }

            recyclerView.apply {
                // A new adapter each bind keeps the rail position in step with the row being
                // shown.
                adapter = PlaylistAdapter(positionTrilho)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (this.adapter as PlaylistAdapter).submitList(item.list)
                snapHelper.attachToRecyclerView(this)
                // With the snap helper's fling listener removed, flings move freely and snapping
                // occurs only when scrolling stops.
                onFlingListener = null
            }
        }
    }

}
