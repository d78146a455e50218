package com.selvoro.obderix.connect.mobile.accountManagement.sessions

import app.sessions.SessionGroupListItem

/**
 * Data operations behind the screen: loading display-ready groups, deleting all sessions.
 */
interface SessionsUseCase {
    suspend fun loadSessions(): List<SessionGroupListItem>
    suspend fun deleteAllSessions()
}
