package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember

/**
 * @suppress
 */
interface FamilyInviteInteractor {
    /**
     * The presenter calls this on Dispatchers.IO and handles only ObdeRixConnectException
     * failures.
     */
    suspend fun sendInvite(email: String)
}
