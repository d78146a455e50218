/*
 * Callbacks to toggle loading and report a resend's success (by email) or failure.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend

interface InviteResendView {
    fun showLoading()
    fun hideLoading()
    fun showInviteSent(email: String)
    fun showInviteError(id: String, email: String)
}
