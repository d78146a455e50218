/*
 * Builds a ResendInviteService, calling accountServiceProvider.create() each time create is
 * called.
 */
package family2

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

class ResendInviteProvider(
    private val accountServiceProvider: AccountServiceProvider
) {

    fun create(): ResendInvite = ResendInviteService(accountService = accountServiceProvider.create())

}
