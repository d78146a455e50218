/*
 * Builds the update-kid service from the account service the provider supplies when createService
 * runs.
 */
package app.kids

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

class UpdateKidServiceFactory(private val accountServiceProvider: AccountServiceProvider) {

    fun createService(): UpdateKidService = UpdateKidServiceImpl(accountService = accountServiceProvider.accountService())
}
