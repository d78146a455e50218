package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import android.view.View

/**
 * Called by a session row after its session is deleted, to remove the session with that id.
 */
interface SessionListItemListener {
    fun onDeleteItem(rowView: View, sessionId: String)
}
