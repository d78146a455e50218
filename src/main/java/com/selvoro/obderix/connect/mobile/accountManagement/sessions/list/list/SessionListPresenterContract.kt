/*
 * Actions a session row delegates: deleting by id, tracking the end-session hit, and reporting
 * binds.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import app.sessions.SessionListItem

interface SessionListPresenterContract {
    suspend fun deleteSession(
        sessionId: String
    )
    fun trackEndSession()
    fun onItemBound(item: SessionListItem)
}
