/*
 * Operations the sessions screen exposes: analytics tracking, reloading sessions, and ending all
 * sessions.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions

import app.sessions.SessionGroupListItem

interface SessionsContract {
    fun trackScreenView()
    suspend fun refreshSessions()
    fun trackDeleteAllHit()
    suspend fun deleteAllSessions(sessionsGroups: List<SessionGroupListItem>)
}
