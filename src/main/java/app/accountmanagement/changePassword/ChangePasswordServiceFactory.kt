/*
 * Builds a ChangePasswordService on the account service the provider returns at each createService
 * call.
 */
package app.accountmanagement.changePassword

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import service.ChangePasswordService

class ChangePasswordServiceFactory(private val accountServiceProvider: AccountServiceProvider) {
    fun createService() = ChangePasswordService(accountServiceProvider.getAccountService())
}
