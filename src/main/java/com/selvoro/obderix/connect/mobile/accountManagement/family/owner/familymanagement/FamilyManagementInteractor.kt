/*
 * Declares one suspending call that returns the owner's FamilyOwnerInfo.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement

import family.owner.FamilyOwnerInfo

interface FamilyManagementInteractor {

    suspend fun fetchOwnerInfo(): FamilyOwnerInfo
}
