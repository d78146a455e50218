/*
 * Declares the single suspending operation that submits a password change request.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword

import account.password.ChangePasswordRequest

internal interface ChangePasswordInteractor {
    suspend fun changePassword(changePasswordForm: ChangePasswordRequest)
}
