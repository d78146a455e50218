/*
 * Binds one session row and runs its delete flow through a presenter. bind resets the row's
 * visibility, makes a new presenter with this holder as its SessionListView, lets it mark the
 * current session, then fills the details. A delete click tracks the hit and launches the
 * presenter's deleteSession in the shared scope. The presenter then drives showLoading and
 * showContent and, on success, onDeleteClicked, which reports the id to the adapter.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.accountmanagement.di.SessionListModule
import app.sessions.SessionListItem
import obderix.connect.ipc.AppIdRes
import res.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionListViewHolder(
    private val view: View,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sessionListAdapterListener: SessionListItemListener
) : RecyclerView.ViewHolder(view), SessionListView {

    var presenter: SessionListPresenterContract? = null

    fun bind(item: SessionListItem) {
        // A new presenter is made on every bind, tied to this holder as its view.
        presenter = SessionListModule(this, context).presenter
        // Resets state a recycled row may carry from an earlier item, before onItemBound can
        // switch to the active-session look.
        view.findViewById<AppCompatTextView>(AppIdRes.is_active_session).visibility = View.GONE
        view.findViewById<ImageView>(AppIdRes.delete_session_button).visibility = View.VISIBLE
        view.findViewById<ProgressBar>(AppIdRes.loading).visibility = View.GONE
        presenter?.onItemBound(item)
        bindDetails(item)

        // Rebinding replaces the click listener, so a click deletes the item last bound.
        view.findViewById<ImageView>(AppIdRes.delete_session_button)
            .setOnClickListener { onDeleteClick(this, item, it) }
    }

    fun bindDetails(item: SessionListItem) {
        val resources = context.resources

        view.findViewById<AppCompatTextView>(AppIdRes.date).text = item.date
        view.findViewById<AppCompatTextView>(AppIdRes.ip_address)
            .text = resources.getString(
                StringIds.account_management_sessions_ip_address_label,
                item.ip
            )
        view.findViewById<AppCompatTextView>(AppIdRes.location).text = item.location
        // A null or empty agent hides the line; the label text is still set.
        view.findViewById<AppCompatTextView>(AppIdRes.agent).visibility =
            if (item.agent.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<AppCompatTextView>(AppIdRes.agent)
            .text = resources.getString(
                StringIds.account_management_sessions_agent_label,
                item.agent
            )
    }

    private fun onDeleteClick(viewHolder: SessionListViewHolder, item: SessionListItem, view: View) {
        viewHolder.deleteSession(item.id)
    }

    private fun deleteSession(sessionId: String) {
        // Tracked before the request starts, so the hit is sent even if the delete fails.
        presenter?.trackEndSession()

        // Runs in the scope handed down from the adapters, which the presenter's IO switch returns
        // to for view updates.
        scope.launch {
            presenter?.deleteSession(sessionId)
        }
    }

    override fun showContent() {
        view.findViewById<ImageView>(AppIdRes.delete_session_button)
            .visibility = View.VISIBLE
        view.findViewById<ProgressBar>(AppIdRes.loading).visibility = View.GONE
    }

    override fun showLoading() {
        view.findViewById<ImageView>(AppIdRes.delete_session_button)
            .visibility = View.GONE
        view.findViewById<ProgressBar>(AppIdRes.loading).visibility = View.VISIBLE
    }

    override fun showActiveSession() {
        view.findViewById<AppCompatTextView>(AppIdRes.is_active_session)
            .visibility = View.VISIBLE
        view.findViewById<ImageView>(AppIdRes.delete_session_button).visibility = View.GONE
    }
    /**
     * Reached only after a successful delete. It asks the adapter to animate this row and remove
     * the deleted session's, which this row may no longer show.
     */
    override fun onDeleteClicked(sessionId: String) {
        sessionListAdapterListener.onDeleteItem(view, sessionId)
    }
}
