/*
 * Declares the suspending entry point a screen calls to cancel an invite for an id and email.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel

interface FamilyInviteCancelPresenterContract {

    suspend fun submitInviteCancel(id: String, email: String)
}
