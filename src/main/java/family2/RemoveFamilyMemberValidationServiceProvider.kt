/*
 * Creates a new validation service on each call, wiring in a freshly created account service while
 * the settings fall back to the holder's defaults.
 */
package family2

import com.selvoro.obderix.connect.account.storage.AccountServiceProvider

/**
 * Provider of remove family member validation service
 */
internal class RemoveFamilyMemberValidationServiceProvider(
    private val accountServiceProvider: AccountServiceProvider
) {

    fun createRemoveMemberValidationService(): RemoveFamilyMemberValidationApi {
        return RemoveFamilyMemberValidationService(accountService = accountServiceProvider.createAccountService())
    }
}
