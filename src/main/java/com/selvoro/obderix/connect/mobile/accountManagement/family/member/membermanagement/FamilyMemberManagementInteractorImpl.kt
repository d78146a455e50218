/*
 * Turns the responses of the member-info and leave-validation services into the screen's own
 * models. Member info keeps only the owner's name and each product's name, description and logo.
 * Leave validation keeps only canLeave. Each method runs its service's execute once, and any
 * exception from the service passes up unchanged.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveValidation
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import family.FamilyMemberInfo
import family2.FamilyLeaveValidationService
import family2.FamilyMemberInfoService

internal class FamilyMemberManagementInteractorImpl(
    private val memberInfoService: FamilyMemberInfoService,
    private val leaveValidationService: FamilyLeaveValidationService
) : FamilyMemberManagementInteractor {

    override suspend fun fetchMemberInfo(): FamilyMemberInfo = memberInfoService.execute().run {
        FamilyMemberInfo(FamilyOwner(owner.name), products.map { FamilyProductListItem(it.name, it.description, it.logo) })
    }

    override suspend fun fetchLeaveValidation(): FamilyMemberLeaveValidation =
        FamilyMemberLeaveValidation(leaveValidationService.execute().canLeave)
}
