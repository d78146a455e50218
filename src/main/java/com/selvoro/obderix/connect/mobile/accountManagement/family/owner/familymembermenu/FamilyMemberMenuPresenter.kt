/*
 * Presenter contract for the member menu: choose the options from a member, and report three menu
 * actions.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

interface FamilyMemberMenuPresenter {
    fun loadMember(member: FamilyMemberItem)
    fun trackCancelInvite()
    fun trackResendInvite()
    fun trackRemoveMember()
}
