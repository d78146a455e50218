/*
 * Row callbacks the presenter calls, one for invite rows and one for member rows.
 */
package app.family

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

interface FamilyMemberView {
    fun showInvite(familyMemberItem: FamilyMemberItem)
    fun showMember(familyMemberItem: FamilyMemberItem)
}
