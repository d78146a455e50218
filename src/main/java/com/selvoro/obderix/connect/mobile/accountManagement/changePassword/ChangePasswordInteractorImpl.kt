/*
 * Adapts the screen's password change request to the ChangePassword type and hands it to the
 * ChangePasswordService, suspending until the service call returns.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword

import com.selvoro.obderix.connect.accountManagement.changePassword.request.ChangePassword
import account.password.ChangePasswordRequest
import service.ChangePasswordService

internal class ChangePasswordInteractorImpl(
    private val service: ChangePasswordService,
) : ChangePasswordInteractor {

    override suspend fun changePassword(changePasswordForm: ChangePasswordRequest) {
        // The three fields are passed by position, in the order current, new, confirmation.
        val password = ChangePassword(
            changePasswordForm.currentPassword,
            changePasswordForm.newPassword,
            changePasswordForm.newPasswordConfirmation
        )

        service.changePassword(password)
    }
}
