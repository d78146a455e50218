package authz.authorize

import com.selvoro.obderix.connect.account.storage.AccountService

class AuthorizeServiceFactory(private val accountService: AccountService) {

    /**
     * Creates a new instance of [AuthorizeServiceImpl]
     */
    fun create(): AuthorizeService {
        // Each call builds a new instance that uses the default settings from
        // ObdeRixSettingsHolder.
        return AuthorizeServiceImpl(accountService = accountService)
    }
}
