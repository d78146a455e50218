package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveValidation
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import family.FamilyMemberInfo2
import family2.FamilyLeaveValidationService
import family2.FamilyMemberInfoService

internal class FamilyMemberManagementInteractorImpl(
    private val memberInfoService: FamilyMemberInfoService,
    private val leaveValidationService: FamilyLeaveValidationService
) : FamilyMemberManagementInteractor {

    override suspend fun fetchMemberInfo(): FamilyMemberInfo2 = memberInfoService.execute().run {
        FamilyMemberInfo2(FamilyOwner(owner.name), products.map { FamilyProductListItem(it.name, it.description, it.logo) })
    }

    override suspend fun fetchLeaveValidation(): FamilyMemberLeaveValidation =
        FamilyMemberLeaveValidation(leaveValidationService.execute().canLeave)
}
