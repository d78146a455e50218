/*
 * Contract for one suspending call that resends an invite by id and email.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend

interface InviteResendHandler {
    suspend fun resendInvite(id: String, email: String)
}
