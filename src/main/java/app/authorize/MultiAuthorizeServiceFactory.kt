package app.authorize

import com.selvoro.obderix.connect.account.storage.AccountService

class MultiAuthorizeServiceFactory(
    private val accountService: AccountService
) {
    /**
     * Each call makes a fresh service that reads settings from ObdeRixSettingsHolder at that
     * moment.
     */
    fun createService(): MultiAuthorizer = MultiAuthorizeService(
        accountService = accountService
    )
}
