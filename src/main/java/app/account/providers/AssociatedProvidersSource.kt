/*
 * Suspending source of associated providers, implemented by AssociatedProvidersService and
 * returned by its factory.
 */
package app.account.providers

import com.selvoro.obderix.connect.accountManagement.associatedProviders.response.AssociatedProviders

interface AssociatedProvidersSource {
    suspend fun execute(): AssociatedProviders
}
