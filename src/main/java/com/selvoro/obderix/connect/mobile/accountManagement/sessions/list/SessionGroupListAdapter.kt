/*
 * Shows one row per session group and removes a group row with an animation on request. Each
 * holder built in onCreateViewHolder gets this adapter as its removal listener, and later calls
 * onDeleteItem with its row view and position. Binding reads the same mutable item list that
 * removal edits.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sessions.SessionGroupListItem
import obderix.connect.ipc.LayoutIds
import kotlinx.coroutines.CoroutineScope
import animation.AnimationHelper
import okhttp3.internal.toImmutableList

internal class SessionGroupListAdapter(
    private val _items: MutableList<SessionGroupListItem>,
    private val scope: CoroutineScope
) :
    RecyclerView.Adapter<SessionGroupViewHolder>(),
    SessionGroupRemovalListener {
    private lateinit var context: Context
    private val animationHelper = AnimationHelper()

    override fun onDeleteItem(rowView: View, position: Int) {
        val item = _items[position]
        animationHelper.animateRemoval(rowView) {
            // Finds the item again by identity once the animation ends, since positions may have
            // shifted meanwhile; if it is already gone, nothing changes.
            val currentPosition = _items.indexOfFirst { it === item }
            if (currentPosition == -1) return@animateRemoval
            _items.removeAt(currentPosition)
            notifyItemRemoved(currentPosition)
            // Rebinds rows from the removed slot on; removing index 1 of 3 items leaves 2 and
            // rebinds from index 1.
            notifyItemRangeChanged(currentPosition, _items.size)
        }
    }

    fun getImmutableItems(): List<SessionGroupListItem> = _items.toImmutableList()

    override fun onBindViewHolder(holder: SessionGroupViewHolder, position: Int) {
        val item = _items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionGroupViewHolder {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.view_session_group_list_item, parent, false)
        context = parent.context
        return SessionGroupViewHolder(rowView, context, scope, this)
    }
}
