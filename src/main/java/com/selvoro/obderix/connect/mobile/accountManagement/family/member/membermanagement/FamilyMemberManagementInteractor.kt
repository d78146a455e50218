/*
 * Suspending data source for the member screen; the presenter calls fetchMemberInfo, then
 * fetchLeaveValidation, each on the IO dispatcher.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveValidation
import family.FamilyMemberInfo

interface FamilyMemberManagementInteractor {
    suspend fun fetchMemberInfo(): FamilyMemberInfo
    suspend fun fetchLeaveValidation(): FamilyMemberLeaveValidation
}
