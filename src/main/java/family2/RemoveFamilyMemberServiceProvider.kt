/*
 * Builds a new remove-member service on every call, giving it a freshly created account service
 * while the settings fall back to the holder's defaults.
 */
package family2

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

/**
 * Provider of remove family member service
 */
internal class RemoveFamilyMemberServiceProvider(
    private val accountServiceProvider: AccountServiceProvider
) {

    fun createRemoveMemberService(): RemoveMember {
        return RemoveFamilyMemberService(accountService = accountServiceProvider.createAccountService())
    }
}
