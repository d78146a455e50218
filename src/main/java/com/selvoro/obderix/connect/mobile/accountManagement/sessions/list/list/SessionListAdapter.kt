/*
 * Lists the sessions of one group and removes a session row once its deletion has succeeded. Each
 * SessionListViewHolder gets this adapter as its SessionListItemListener and reports the deleted
 * session id. The adapter animates the row away and edits its own item list. When that list
 * becomes empty, it asks the owning group row to delete itself.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sessions.SessionListItem
import obderix.connect.ipc.LayoutIds
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.SessionGroupViewHolderListener
import kotlinx.coroutines.CoroutineScope
import animation.AnimationHelper

internal class SessionListAdapter(
    private val items: MutableList<SessionListItem>,
    private val scope: CoroutineScope,
    private val sessionGroupListViewHolderListener: SessionGroupViewHolderListener
) : RecyclerView.Adapter<SessionListViewHolder>(),
    SessionListItemListener {

    private var context: Context? = null
    private val animationHelper = AnimationHelper()

    override fun onBindViewHolder(holder: SessionListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionListViewHolder {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.view_session_list_item, parent, false)
        context = parent.context
        return SessionListViewHolder(rowView, parent.context, scope, this)
    }

    override fun onDeleteItem(rowView: View, sessionId: String) {
        // Expects the id to be in the list; first throws if no session matches.
        val item = items.first { it.id == sessionId }
        animationHelper.animateRemoval(rowView) {
            // Looked up by identity after the animation, because earlier removals may have moved
            // the item.
            val index = items.indexOfFirst { it === item }
            if (index < 0) return@animateRemoval
            items.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, items.size)
            // The last session is gone, so the whole group goes as well.
            if (items.isEmpty()) {
                sessionGroupListViewHolderListener.onDeleteRequested()
            }
        }
    }
}
