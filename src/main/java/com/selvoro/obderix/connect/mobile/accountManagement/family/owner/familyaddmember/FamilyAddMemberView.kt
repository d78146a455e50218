/*
 * Screen callbacks the add-member presenter drives: loading toggles, an invalid-email notice,
 * success, and forbidden, API or generic errors that receive the email.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember

/**
 * @suppress
 */
interface FamilyAddMemberView {
    fun showGenericError(email: String)
    fun showApiError(email: String, code: String, message: String)
    fun showForbidden(email: String)
    fun showSuccess(email: String)
    fun showLoading()
    fun hideLoading()
    fun showInvalidEmail()
}
