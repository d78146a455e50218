/*
 * Builds a fresh DeleteKidServiceImpl on each createService call, using default settings and the
 * account service provided at that moment.
 */
package kids.delete

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

internal class DeleteKidServiceProvider(
    private val accountServiceProvider: AccountServiceProvider
) {
    fun createService(): DeleteKidService {
        return DeleteKidServiceImpl(accountService = accountServiceProvider.provide())
    }
}
