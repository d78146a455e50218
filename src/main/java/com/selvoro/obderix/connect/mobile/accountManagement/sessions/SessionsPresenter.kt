/*
 * Drives the sessions screen: it sends analytics events, runs the use case on the IO dispatcher,
 * and tells the view what to show. Both load and delete show loading first and hide it on success
 * and on failure, and any failure other than cancellation shows the error state. After deleting,
 * the list is rebuilt locally from the groups passed in rather than fetched again.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sessions.SessionGroupListItem

class SessionsPresenter(
    private val view: SessionsView,
    private val interactor: SessionsUseCase
) : SessionsContract {

    override fun trackScreenView() {
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT_SESSIONS)
    }

    override suspend fun refreshSessions() {
        view.showLoading()
        performLoadSessions()
    }

    private suspend fun performLoadSessions() {
        try {
            // Only the use-case call moves to IO; the view calls before and after stay on the
            // caller's context.
            val sessionsGroup = withContext(Dispatchers.IO) { interactor.loadSessions() }
            if (sessionsGroup.isEmpty()) {
                view.showEmptyState()
            } else {
                view.showSessions(sessionsGroup)
            }
            view.hideLoading()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }

    override fun trackDeleteAllHit() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_SESSIONS_END_ALL_SESSIONS)
    }

    override suspend fun deleteAllSessions(sessionsGroups: List<SessionGroupListItem>) {
        view.showLoading()

        try {
            withContext(Dispatchers.IO) { interactor.deleteAllSessions() }
            // Only the current session survives, so keep just its group and entry
            val currentSessionGroups = sessionsGroups.filter { it.hasCurrentSession }
            // The same group objects passed in are changed in place, so any other holder of those
            // groups also sees their sessions trimmed.
            currentSessionGroups.forEach { sessionGroup ->
                sessionGroup.sessions = sessionGroup.sessions.filter { it.isCurrentSession }
            }
            // If no group was marked current, an empty list is shown here, not the empty state.
            view.showSessions(currentSessionGroups)
            view.hideLoading()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }
}
