/*
 * Builds a FetchAccountInfoService on whatever account service the provider returns when
 * createService runs.
 */
package app.accountmanagement.home

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import service.FetchAccountInfoService

class HomeServiceFactory(private val accountServiceProvider: AccountServiceProvider) {
    fun createService() = FetchAccountInfoService(accountServiceProvider.getAccountService())
}
