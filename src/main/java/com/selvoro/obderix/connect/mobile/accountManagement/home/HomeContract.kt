/*
 * Operations the home screen calls on its presenter: loading account info and tracking a screen
 * view.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.home

interface HomeContract {

    suspend fun loadAccountInfo(navigateToFamilyManagement: Boolean)

    fun trackScreenView()
}
