/*
 * Declares the single suspend entry point for sending a family invitation.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember

/**
 * @suppress
 */
interface FamilyAddMemberActions {
    suspend fun sendInvite(email: String)
}
