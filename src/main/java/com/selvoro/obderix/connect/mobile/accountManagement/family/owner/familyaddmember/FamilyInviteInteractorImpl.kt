/*
 * Sends an invitation by passing the email straight to SendFamilyInviteApi, with no validation or
 * error handling of its own.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember

import family2.SendFamilyInviteApi

/**
 * @suppress
 */
internal class FamilyInviteInteractorImpl(private val service: SendFamilyInviteApi) : FamilyInviteInteractor {

    override suspend fun sendInvite(email: String) {
        service.sendInvite(email)
    }
}
