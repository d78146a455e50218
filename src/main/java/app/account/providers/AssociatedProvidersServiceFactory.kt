/*
 * Builds a new AssociatedProvidersService on each call, with the current account service and
 * default settings.
 */
package app.account.providers

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

internal class AssociatedProvidersServiceFactory(private val accountServiceProvider: AccountServiceProvider) {
    fun createService(): AssociatedProvidersSource = AssociatedProvidersService(accountService = accountServiceProvider.getAccountService())
}
