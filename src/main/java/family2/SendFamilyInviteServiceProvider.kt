/*
 * Returns a new invite service on each call, built with a freshly created account service and the
 * default settings from the holder.
 */
package family2

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

/**
 * Provider of send family invite service
 */
internal class SendFamilyInviteServiceProvider(
    private val accountServiceProvider: AccountServiceProvider
) {

    fun createSendInviteService(): SendFamilyInviteApi {
        return SendFamilyInviteService(accountService = accountServiceProvider.createAccountService())
    }
}
