package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

import app.associations.AssociatedProviderItem

/**
 * Any exception thrown here makes the presenter show its error state.
 */
interface AssociatedProvidersInteractor {
    suspend fun getAssociatedProviders(): List<AssociatedProviderItem>
}
