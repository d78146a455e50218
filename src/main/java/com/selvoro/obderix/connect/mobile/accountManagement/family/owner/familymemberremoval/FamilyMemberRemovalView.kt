/*
 * Lists the screen actions the presenter calls: the loading indicator, validation messages and
 * warnings, the removal outcome, and refreshing the remove button.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval

interface FamilyMemberRemovalView {
    fun showRemoveConfirmation(email: String)
    fun showOwnerWarning()
    fun showRemovalSuccess(email: String)
    fun showRemovalError(id: String, email: String)
    fun hideLoading()
    fun showLoading()
    fun updateRemoveButton()
    fun clearValidationMessages()
    fun showValidationWarning(email: String)
}
