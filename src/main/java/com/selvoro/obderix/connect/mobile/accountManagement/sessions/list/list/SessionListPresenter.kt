/*
 * Runs a session deletion for one row: it shows loading, deletes on the IO dispatcher, then either
 * restores the button on failure or hands the id to the view for removal. It also sends the
 * end-session analytics hit and flags the current session when a row is bound.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import app.sessions.SessionListItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionListPresenter(
    val view: SessionListView,
    val interactor: SessionDeleter
) : SessionListPresenterContract {

    override suspend fun deleteSession(sessionId: String) {
        view.showLoading()
        try {
            withContext(Dispatchers.IO) {
                interactor.deleteSession(sessionId)
            }
        } catch (error: CancellationException) {
            // Rethrown so that cancelling the launching coroutine is not treated as a failed
            // delete.
            throw error
        } catch (error: Throwable) {
            // Brings the delete button back when the request fails.
            view.showContent()
            return
        }

        try {
            view.onDeleteClicked(sessionId)
        } catch (error: Throwable) {
            view.showContent()
        }
    }

    override fun trackEndSession() {
        AnalyticsEventBus.getInstance().dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_SESSIONS_END_SESSION)
    }

    override fun onItemBound(item: SessionListItem) {
        if (item.isCurrentSession) {
            view.showActiveSession()
        }
    }
}
