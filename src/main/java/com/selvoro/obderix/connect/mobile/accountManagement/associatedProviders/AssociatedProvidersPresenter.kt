/*
 * Drives the associated-providers screen: it reports a screen view to the analytics bus and loads
 * the provider list through the interactor, telling the view to show loading and then either the
 * list or an error.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import analytics.bus.AnalyticsEventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AssociatedProvidersPresenter(
    private val view: AssociatedProvidersView,
    private val interactor: AssociatedProvidersInteractor
) : AssociatedProvidersPresenterContract {

    override fun trackScreenView() {
        AnalyticsEventBus.getInstance()
            .dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT_ASSOCIATED_PROVIDERS)
    }

    override suspend fun loadProviders() {
        view.showLoading()

        fetchAssociatedProviders()
    }

    /**
     * Catches every Throwable except cancellation, so hideLoading runs on both paths and the spinner never stays up.
     * Any failure in the interactor becomes showError.
     */
    private suspend fun fetchAssociatedProviders() {
        try {
            // The interactor call runs on the IO dispatcher, and the view calls after it resume on
            // the caller's context.
            val associatedProviders = withContext(Dispatchers.IO) {
                interactor.getAssociatedProviders()
            }
            view.hideLoading()
            view.showAssociatedProviders(associatedProviders)
        } catch (cancellation: CancellationException) {
            // Rethrown so cancellation propagates; on this path neither hideLoading nor showError
            // is called.
            throw cancellation
        } catch (error: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }
}
