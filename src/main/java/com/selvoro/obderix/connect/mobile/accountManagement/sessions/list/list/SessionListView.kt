/*
 * Row display states the presenter switches between, plus the removal callback.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

interface SessionListView {
    fun showContent()
    fun showLoading()
    fun showActiveSession()
    fun onDeleteClicked(sessionId: String)
}
