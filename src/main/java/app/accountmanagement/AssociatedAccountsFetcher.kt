/*
 * Abstraction for suspending loads of associated accounts, implemented by
 * AssociatedAccountsService.
 */
package app.accountmanagement

import authz.association.AssociatedAccounts

internal interface AssociatedAccountsFetcher {

    suspend fun execute(): AssociatedAccounts
}
