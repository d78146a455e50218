package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

import app.account.providers.AssociatedProvidersSource
import app.associations.AssociatedProviderItem
import java.text.SimpleDateFormat
import java.util.Locale

class AssociatedProvidersInteractor(
    private val fetchAssociatedProvidersService: AssociatedProvidersSource,
) : AssociatedProvidersInteractor2 {

    override suspend fun getAssociatedProviders(): List<AssociatedProviderItem> {
        // Two-digit day and month plus four-digit year, separated by slashes; a fresh formatter
        // per call is never shared between callers.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        return this.fetchAssociatedProvidersService.execute().providers.map {
            AssociatedProviderItem(
                name = it.name,
                providerName = it.message,
                logoUri = it.imageUrl,
                providerSince = dateFormat.format(it.associationDate)
            )
        }
    }

}
