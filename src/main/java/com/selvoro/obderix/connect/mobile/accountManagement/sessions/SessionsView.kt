package com.selvoro.obderix.connect.mobile.accountManagement.sessions

import app.sessions.SessionGroupListItem

/**
 * Display callbacks from the presenter; show and hide loading bracket each load or delete.
 */
interface SessionsView {
    fun showEmptyState()
    fun hideLoading()
    fun showLoading()
    fun showError()
    fun showSessions(sessionsGroups: List<SessionGroupListItem>)
}
