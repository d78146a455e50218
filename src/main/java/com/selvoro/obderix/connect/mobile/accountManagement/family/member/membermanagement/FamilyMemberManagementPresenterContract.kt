/*
 * Actions the screen invokes: three analytics hooks and a suspending email handler that loads
 * data.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

internal interface FamilyMemberManagementPresenterContract {
    fun trackScreenView()
    fun trackShowProductsClick()
    fun trackLeaveFamilyClick()
    suspend fun onEmailSubmitted(userMail: String)
}
