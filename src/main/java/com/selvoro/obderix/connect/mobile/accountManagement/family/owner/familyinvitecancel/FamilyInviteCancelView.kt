/*
 * Lists the display callbacks the cancel presenter drives: loading on and off, then success or
 * error.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel

interface FamilyInviteCancelView {

    fun showSuccess(email: String)

    fun showError(id: String, email: String)

    fun hideLoading()

    fun showLoading()
}
