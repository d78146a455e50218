/*
 * The calls the screen makes on its presenter: analytics tracking and a suspending provider load.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

interface AssociatedProvidersPresenterContract {
    fun trackScreenView()
    suspend fun loadProviders()
}
