/*
 * Creates a new AssociatedAccountsService on each call, using the provider's account service and
 * the default settings from ObdeRixSettingsHolder.
 */
package app.accountmanagement

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

internal class AssociatedAccountsServiceFactory(
    private val accountServiceProvider: AccountServiceProvider
) {

    fun createService(): AssociatedAccountsFetcher {
        return AssociatedAccountsService(accountService = accountServiceProvider.getAccountService())
    }
}
