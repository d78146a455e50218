package app.account.providers

import com.selvoro.obderix.connect.account.storage.g_2

/**
 * Each createService call builds a new service instance with its own URI and request.
 */
internal class AssociatedProvidersServiceFactory(private val accountServiceProvider: g_2) {
    fun createService(): AssociatedProvidersSource = AssociatedProvidersService(accountService = accountServiceProvider.a())
}
