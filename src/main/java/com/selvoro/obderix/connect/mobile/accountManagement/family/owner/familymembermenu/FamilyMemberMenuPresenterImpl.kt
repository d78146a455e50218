/*
 * Decides which menu a family member gets and sends one analytics hit for each menu action.
 * loadMember is the only method that touches the view. The tracking methods only dispatch to the
 * analytics bus.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

class FamilyMemberMenuPresenterImpl(private val view: FamilyMemberMenuView) : FamilyMemberMenuPresenter {

    override fun trackCancelInvite() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE)
    }

    override fun trackResendInvite() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_RESEND_INVITE)
    }

    override fun trackRemoveMember() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER)
    }

    /**
     * An active member gets their name as the title and the removal option. Any other member is
     * treated as a pending invite, titled by email, with the resend and cancel options.
     */
    override fun loadMember(member: FamilyMemberItem) {
        if (member.isActive()) {
            view.run {
                setTitle(title = member.name())
                showMemberMenuOptions()
            }
        } else {
            view.run {
                setTitle(title = member.email())
                showPendingInviteMenuOptions()
            }
        }
    }
}
