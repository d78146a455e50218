package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import android.view.View

/**
 * Called by a session row after its session is deleted, to remove it at position.
 */
interface SessionListItemListener {
    fun onDeleteItem(rowView: View, position: Int)
}
