/*
 * Lets the owner remove a family member. validateMember asks the service what removal would also
 * take away, and removeMember performs the removal. The two calls are separate, so a screen can
 * run either on its own.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyRemoveMemberValidation
import family2.RemoveFamilyMemberValidationApi
import family2.RemoveMember

internal class FamilyMemberRemovalInteractorImpl(
    private val memberRemovalService: RemoveMember,
    private val validateRemoveMemberService: RemoveFamilyMemberValidationApi
) : FamilyMemberRemovalInteractor {

    override suspend fun removeMember(id: String) {
        memberRemovalService.removeMember(id)
    }

    override suspend fun validateMember(memberId: String): FamilyRemoveMemberValidation {
        // Copies the service's hasEmail and hasProvider, field for field, into the screen's own
        // validation type.
        return validateRemoveMemberService.removeMember(memberId).run {
            FamilyRemoveMemberValidation(
                hasEmail = this.hasEmail,
                hasProvider = this.hasProvider
            )
        }
    }
}
