/*
 * Lists what the change-password screen asks of its presenter: analytics tracking and form
 * submission.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword

import account.password.ChangePasswordRequest

internal interface ChangePasswordPresenterContract {
    fun trackScreenView()
    fun trackSaveClick()
    suspend fun submitChangePassword(changePasswordForm: ChangePasswordRequest)
}
