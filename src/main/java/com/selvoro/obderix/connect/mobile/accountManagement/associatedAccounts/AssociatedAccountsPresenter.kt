/*
 * Drives the associated-accounts screen. start shows loading, fetches through the interactor on
 * the IO dispatcher, then hides loading and shows either the accounts or an empty state. Any other
 * failure hides loading and shows feedback instead.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts

import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import analytics.bus.AnalyticsEventBus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

class AssociatedAccountsPresenter(
    val view: AssociatedAccountsView,
    private val interactor: AssociatedAccountsInteractor,
) : AssociatedAccountsPresenterContract {

    override fun trackScreenView() {
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT_ASSOCIATED_ACCOUNTS)
    }

    override suspend fun start() {
        view.showLoading()

        loadAssociatedAccounts()
    }

    private suspend fun loadAssociatedAccounts() {
        try {
            // Any exception from the fetch except cancellation is caught below, so loading is
            // hidden on every path.
            val result = withContext(Dispatchers.IO) {
                interactor.fetchAssociatedAccounts()
            }

            view.hideLoading()

            // Only externalAssociations decides the outcome, and an empty list gives the empty
            // state.
            if (result.externalAssociations.isEmpty()) {
                view.showEmptyState()
            } else {
                view.showAccounts(result.externalAssociations)
            }

        } catch (ex: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine ends the load instead of showing
            // feedback.
            throw ex
        } catch (ex: Throwable) {
            view.hideLoading()
            view.showFeedback()
        }
    }
}
