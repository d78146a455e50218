/*
 * Contract for the family-owner management screen: one suspending load plus three analytics hooks.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement

interface FamilyManagementActions {
    fun trackScreenView()
    suspend fun loadFamilyInfo()
    fun trackShowProducts()
    fun trackAddMember()
}
