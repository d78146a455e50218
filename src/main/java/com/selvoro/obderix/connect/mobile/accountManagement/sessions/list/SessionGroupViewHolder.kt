/*
 * Binds one session group row and expands or collapses its nested session list on click. bind
 * fills the icon, the platform label and the expand state. It then builds a fresh
 * SessionListAdapter over a copy of the group's sessions, passing this holder as the listener that
 * list calls when it empties. onDeleteRequested forwards the row to the group adapter. The
 * expanded flag lives on the item, so bind and toggleExpanded read the same state and a recycled
 * row shows each group as it was left.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sessions.SessionGroupListItem
import obderix.connect.ipc.AppIdRes
import res.StringIds
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list.SessionListAdapter
import kotlinx.coroutines.CoroutineScope
import animation.AnimationHelper

class SessionGroupViewHolder(
    val view: View,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sessionGroupListListener: SessionGroupRemovalListener
) : RecyclerView.ViewHolder(view), SessionGroupViewHolderListener {

    private val animationHelper = AnimationHelper()

    fun bind(item: SessionGroupListItem) {
        val viewGroup = view.findViewById<ViewGroup>(AppIdRes.session_group_list)
        // Animates child size changes while expanding and collapsing; the layout must supply a
        // LayoutTransition here.
        viewGroup.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        setClickListener(view, item)

        item.deviceType?.let { deviceType ->
            view.findViewById<ImageView>(AppIdRes.device_type_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        deviceType.icon
                    )
                )
        }

        // A null or empty platform falls back to a fixed label.
        if (item.platform.isNullOrEmpty()) {
            view.findViewById<AppCompatTextView>(AppIdRes.platform)
                .text = context
                .getText(StringIds.account_management_sessions_platform_fallback_label)
        } else {
            view.findViewById<AppCompatTextView>(AppIdRes.platform).text = item.platform
        }

        // INVISIBLE rather than GONE keeps the label's space, so the header does not shift when
        // the label toggles.
        view.findViewById<AppCompatTextView>(AppIdRes.has_current_session)
            .visibility = if (item.isExpanded) View.INVISIBLE else visibilityFor(item.hasCurrentSession)
        view.findViewById<RecyclerView>(AppIdRes.sessions_list)
            .visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        // The arrow sits at 270 degrees when expanded and 90 when collapsed, the same angles
        // toggleExpanded animates to.
        view.findViewById<View>(AppIdRes.arrow_icon).rotation = if (item.isExpanded) 270f else 90f
        // Sessions removed inside this list leave item.sessions untouched, since the adapter gets
        // a copy.
        view.findViewById<RecyclerView>(
            AppIdRes.sessions_list
        ).adapter = SessionListAdapter(
            item.sessions.toMutableList(),
            scope,
            this
        )
        view.findViewById<RecyclerView>(AppIdRes.sessions_list)
            .layoutManager = LinearLayoutManager(context)
    }

    private fun visibilityFor(hasCurrentSession: Boolean) = if (hasCurrentSession) View.VISIBLE else View.INVISIBLE

    private fun setClickListener(
        view: View,
        sessionGroupListItem: SessionGroupListItem
    ) {
        // Each bind replaces the listener, so a recycled row toggles the item it was last bound
        // to.
        view.setOnClickListener {
            toggleExpanded(
                sessionGroupListItem,
                this,
                view,
                it
            )
        }
    }

    // Shows or hides the group's sessions and turns the arrow to match.
    private fun toggleExpanded(
        item: SessionGroupListItem,
        holder: SessionGroupViewHolder,
        view: View,
        it: View
    ) {
        if (item.isExpanded) {
            it.findViewById<RecyclerView>(AppIdRes.sessions_list).visibility = View.GONE
            holder.animationHelper.rotate(it.findViewById(AppIdRes.arrow_icon), 90f)
            view.findViewById<AppCompatTextView>(AppIdRes.has_current_session)
                .visibility = holder.visibilityFor(item.hasCurrentSession)
        } else {
            it.findViewById<RecyclerView>(AppIdRes.sessions_list).visibility = View.VISIBLE
            holder.animationHelper.rotate(it.findViewById(AppIdRes.arrow_icon), 270f)
            view.findViewById<AppCompatTextView>(AppIdRes.has_current_session).visibility =
                View.INVISIBLE
        }
        // Flipped after the views change, so the next bind restores the same state.
        item.isExpanded = !item.isExpanded
    }

    override fun onDeleteRequested() {
        // adapterPosition is read when the request comes, so the group adapter gets the row's
        // current slot.
        sessionGroupListListener.onDeleteItem(view, adapterPosition)
    }
}
