/*
 * Hands the fetch of associated accounts directly to the injected fetcher. Its result or exception
 * passes through unchanged.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts

import app.accountmanagement.AssociatedAccountsFetcher
import authz.association.AssociatedAccounts

internal class AssociatedAccountsInteractorImpl(
    private val fetcher: AssociatedAccountsFetcher
) : AssociatedAccountsInteractor {

    override suspend fun fetchAssociatedAccounts(): AssociatedAccounts = fetcher.execute()
}
