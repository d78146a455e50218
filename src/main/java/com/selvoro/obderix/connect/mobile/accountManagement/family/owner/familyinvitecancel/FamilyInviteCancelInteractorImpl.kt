/*
 * Cancels an invite by passing its id straight to the injected CancelInvite service, with no
 * handling of its own.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel

import family2.CancelInvite

class FamilyInviteCancelInteractorImpl(
    private val service: CancelInvite
) : FamilyInviteCancelInteractor {

    override suspend fun cancelInvite(id: String) {
        service.cancelInvite(id)
    }
}
