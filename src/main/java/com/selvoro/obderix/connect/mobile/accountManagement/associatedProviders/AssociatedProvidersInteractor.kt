/*
 * Maps each provider from the source to a list item, copying name, message and image URL and
 * formatting the association date as day/month/year text.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

import app.account.providers.AssociatedProvidersSource
import app.associations.AssociatedProviderListItem
import java.text.SimpleDateFormat
import java.util.Locale

interface AssociatedProvidersInteractor {
    suspend fun getAssociatedProviders(): List<AssociatedProviderListItem>
}

class AssociatedProvidersInteractorImpl(
    private val fetchAssociatedProvidersService: AssociatedProvidersSource,
) : AssociatedProvidersInteractor {

    override suspend fun getAssociatedProviders(): List<AssociatedProviderListItem> {
        // A new formatter is made on each call, so none is shared; 5 March 2021 becomes
        // 05/03/2021.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        return this.fetchAssociatedProvidersService.execute().providers.map {
            AssociatedProviderListItem(
                name = it.name,
                message = it.message,
                imageUrl = it.imageUrl,
                associationDate = dateFormat.format(it.associationDate)
            )
        }
    }

}
