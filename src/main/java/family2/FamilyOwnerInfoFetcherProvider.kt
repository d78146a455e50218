/*
 * Builds a FamilyOwnerInfoService, calling accountServiceProvider.create() for every instance it
 * makes.
 */
package family2

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

class FamilyOwnerInfoFetcherProvider(private val accountServiceProvider: AccountServiceProvider) {

    fun create(): FamilyOwnerInfoFetcher =
        FamilyOwnerInfoService(accountService = accountServiceProvider.create())

}
