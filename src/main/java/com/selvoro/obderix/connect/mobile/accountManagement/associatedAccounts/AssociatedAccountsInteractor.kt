/*
 * Suspending source of associated accounts, fetched by the presenter on the IO dispatcher.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts

import authz.association.AssociatedAccounts

interface AssociatedAccountsInteractor {

    suspend fun fetchAssociatedAccounts(): AssociatedAccounts

}
