/*
 * Suspending operations that validate a family member's removal, returning a
 * FamilyRemoveMemberValidation, and that remove a member by id.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyRemoveMemberValidation

interface FamilyMemberRemovalInteractor {
    suspend fun validateMember(memberId: String): FamilyRemoveMemberValidation

    suspend fun removeMember(id: String)
}
