/*
 * Drives the family member screen. When an email is submitted, it shows loading and fetches member
 * info and then leave validation on the IO dispatcher. It combines the email, the owner and the
 * validation into leave info, then fills the view. Any failure other than cancellation swaps
 * loading for an error state. The tracking methods only dispatch analytics events through the
 * shared bus.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FamilyMemberManagementPresenter(
    private val view: FamilyMemberManagementView,
    private val interactor: FamilyMemberManagementInteractor
) : FamilyMemberManagementPresenterContract {

    override fun trackScreenView() {
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER)
    }

    override fun trackShowProductsClick() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_SHOW_PRODUCTS)
    }

    override fun trackLeaveFamilyClick() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY)
    }

    override suspend fun onEmailSubmitted(userMail: String) {
        view.showLoading()

        loadFamilyInfo(userMail)
    }

    private suspend fun loadFamilyInfo(userMail: String) {
        try {
            // The two fetches run in sequence, not in parallel. Validation starts only after
            // member info returns, and if the first fetch throws, the second never runs.
            val memberInfo = withContext(Dispatchers.IO) {
                interactor.fetchMemberInfo()
            }

            val validation = withContext(Dispatchers.IO) {
                interactor.fetchLeaveValidation()
            }
            // The email is passed through unchanged into the leave info; it plays no part in
            // either fetch.
            val info = FamilyMemberLeaveInfo(userMail, memberInfo.owner, validation)

            // These view calls run after withContext returns, so they happen back on the caller's
            // dispatcher, not on IO.
            view.showOwner(memberInfo.owner)
            view.showProducts(memberInfo.owner.name, memberInfo.products)
            view.showLeaveInfo(info)

            // Loading is hidden only after all three show calls succeed; if one of them throws,
            // the catch below hides loading and shows the error instead.
            view.hideLoading()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }
}
