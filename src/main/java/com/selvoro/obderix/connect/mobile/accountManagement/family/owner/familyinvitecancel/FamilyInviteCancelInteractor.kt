/*
 * Declares the single suspending operation that cancels a pending invite by its id.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel

interface FamilyInviteCancelInteractor {

    suspend fun cancelInvite(id: String)
}
