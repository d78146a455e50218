/*
 * Builds a CreateKidServiceImpl with the provider's account service and the default settings from
 * ObdeRixSettingsHolder.
 */
package kids.createkid

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

class CreateKidServiceFactory(
    private val accountServiceProvider: AccountServiceProvider
) {
    fun create(): CreateKidService {
        return CreateKidServiceImpl(accountService = accountServiceProvider.provide())
    }
}
