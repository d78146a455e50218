/*
 * Contract for turning one family member item into display calls on a row.
 */
package app.family

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem

interface FamilyMemberPresenter {
    fun render(familyMemberItem: FamilyMemberItem)
}
