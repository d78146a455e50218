/*
 * Declares two suspending entry points: removing a family member and validating a member before
 * removal.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval

interface FamilyMemberRemovalContract {
    suspend fun submitMemberRemoval(id: String, email: String)

    suspend fun setUpValidation(id: String?, email: String?)
}
