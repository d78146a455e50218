/*
 * Loads account info through HomeInteractor and tells HomeView either to open a family management
 * screen or to show a membership view. A loading indicator wraps the fetch, and any failure shows
 * feedback. Screen views go to the shared AnalyticsEventBus.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.home

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.accountManagement.accountInfo.response.AccountInfo
import com.selvoro.obderix.connect.accountManagement.accountInfo.response.FamilyStatus
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomePresenter(
    private val view: HomeView,
    private val interactor: HomeInteractor
) : HomeContract {
    override suspend fun loadAccountInfo(navigateToFamilyManagement: Boolean) {
        view.showLoading()
        try {
            // The fetch runs on the IO dispatcher, and the branch below resumes on the caller's
            // context, so the view calls run there.
            val accountInfo = withContext(Dispatchers.IO) { interactor.fetchAccountInfo() }
            if (navigateToFamilyManagement) {
                openFamilyManagement(accountInfo.familyStatus.membership)
            } else {
                showMembershipView(accountInfo)
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            view.showFeedback()
        } finally {
            view.hideLoading()
        }
    }

    /**
     * Only OWNER and MEMBER map to a screen; null or any other membership throws.
     */
    private fun openFamilyManagement(membership: FamilyStatus.Membership?) =
        when (membership) {
            FamilyStatus.Membership.OWNER -> view.openFamilyOwnerScreen()
            FamilyStatus.Membership.MEMBER -> view.openFamilyMemberScreen()
            else -> throw IllegalArgumentException("You cannot open family management with a NO_FAMILY user.")
        }

    private fun showMembershipView(accountInfo: AccountInfo) {
        when (accountInfo.familyStatus.membership) {
            FamilyStatus.Membership.OWNER -> view.showOwnerView()
            FamilyStatus.Membership.MEMBER -> view.showMemberView()
            else -> view.showNoFamilyView()
        }
        // The disabled-providers notice is added on top of whichever membership view was chosen.
        if (!accountInfo.associatedProvidersStatus.enabled) {
            view.showAssociatedProvidersDisabled()
        }
    }

    override fun trackScreenView() {
        AnalyticsEventBus.getInstance()
            .dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT)
    }
}
