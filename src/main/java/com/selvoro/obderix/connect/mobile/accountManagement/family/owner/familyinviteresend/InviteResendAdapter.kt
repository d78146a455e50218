/*
 * Implements InviteResendUseCase by passing the id and email unchanged to the injected
 * ResendInvite service.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend

import family2.ResendInvite

class InviteResendAdapter(private val inviteResendService: ResendInvite) : InviteResendUseCase {
    override suspend fun resendInvite(id: String, email: String) {
        inviteResendService.resendInvite(id, email)
    }
}
