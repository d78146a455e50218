/*
 * Use-case contract with one suspending call taking an invite id and email.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend

interface InviteResendUseCase {
    suspend fun resendInvite(id: String, email: String)
}
