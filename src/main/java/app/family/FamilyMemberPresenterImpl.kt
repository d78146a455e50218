/*
 * Chooses which of the two view methods renders a row, based only on the item's isMember value.
 */
package app.family

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

class FamilyMemberPresenterImpl(private val view: FamilyMemberView) : FamilyMemberPresenter {

    override fun render(familyMemberItem: FamilyMemberItem) {
        // Only true takes the member branch, and any other value shows the invite layout.
        when (familyMemberItem.isMember) {
            true -> view.showMember(familyMemberItem)
            else -> view.showInvite(familyMemberItem)
        }
    }
}
