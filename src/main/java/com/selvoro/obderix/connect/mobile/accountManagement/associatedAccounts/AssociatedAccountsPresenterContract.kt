/*
 * Presenter calls a screen makes: a suspending start and screen-view tracking.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts

interface AssociatedAccountsPresenterContract {

    suspend fun start()

    fun trackScreenView()
}
