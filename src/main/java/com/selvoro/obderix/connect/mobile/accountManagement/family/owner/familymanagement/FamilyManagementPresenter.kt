/*
 * Loads the family owner's details and turns them into calls on the screen interface, and sends
 * analytics events for the screen view and for two taps. A load shows a spinner, fetches the owner
 * info on the IO dispatcher, and then branches on whether the family has any members. When there
 * are members, it also picks between a remaining-spots count and a disabled add-member action. Any
 * failure other than cancellation hides the spinner and shows the error state. The analytics
 * methods are independent of the load and hold no shared state.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import family.owner.FamilyOwnerInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyManagementPresenter(
    private val view: FamilyManagementView,
    private val interactor: FamilyManagementInteractor
) : FamilyManagementActions {

    override fun trackScreenView() {
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER)
    }

    /**
     * The spinner is shown before the fetch, so every exit path of fetchFamilyInfo must hide it
     * again, and both the success and the failure branches do.
     */
    override suspend fun loadFamilyInfo() {
        view.showLoading()
        fetchFamilyInfo()
    }

    override fun trackShowProducts() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SHOW_PRODUCTS)
    }

    override fun trackAddMember() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_ADD_MEMBER)
    }

    private suspend fun fetchFamilyInfo() {
        try {
            // Only the interactor call runs on the IO pool. The view calls that follow run after
            // the coroutine resumes on the caller's context.
            val familyInfo = withContext(Dispatchers.IO) {
                interactor.fetchOwnerInfo()
            }
            view.apply {
                showFamilyInfo(familyInfo)
            }
            view.hideLoading()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }

    private fun FamilyManagementView.showFamilyInfo(familyInfo: FamilyOwnerInfo) {
        showMaxSize(familyInfo.maxSize)
        // With no members, products go to the empty-products slot and remaining spots are never
        // shown, so the add-member state is left untouched.
        if (familyInfo.members.isEmpty()) {
            showNoMembers()
            showEmptyProducts(products = familyInfo.products)
        } else {
            showMemberProducts(products = familyInfo.products)
            showMemberSection()
            showMembers(familyInfo.members)
            showRemainingSpots(familyInfo.remainingSpots)
        }
    }

    private fun FamilyManagementView.showRemainingSpots(spots: Int) {
        // For example, 2 spots shows the count of 2, while 0 or any negative value disables adding
        // a member instead.
        if (spots > 0) {
            showRemainingSpotsCount(spots)
        } else {
            showAddMemberDisabled()
        }
    }

}
