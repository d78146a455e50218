/*
 * Screen operations the presenter invokes: turning loading on and off, showing the provider list,
 * or showing a generic error.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders

import app.associations.AssociatedProviderListItem

interface AssociatedProvidersView {
    fun showAssociatedProviders(associatedProviders: List<AssociatedProviderListItem>)
    fun hideLoading()
    fun showLoading()
    fun showError()
}
