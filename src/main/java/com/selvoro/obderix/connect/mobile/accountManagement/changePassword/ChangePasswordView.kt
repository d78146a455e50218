/*
 * Lists the callbacks the presenter uses to render loading, success, submit-level errors and one
 * error per form-field rule. hideErrors is called only before the already-used and validation
 * errors.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword

import account.password.ChangePasswordRequest

internal interface ChangePasswordView {
    fun showSuccess()

    fun showGenericError(changePasswordForm: ChangePasswordRequest)
    fun showPasswordAlreadyUsedError()
    fun showPasswordValidationError()

    fun showLoading()
    fun hideLoading()

    fun hideErrors()

    fun showCurrentPasswordEmptyError()
    fun showNewPasswordEmptyError()
    fun showNewPasswordEqualsCurrentError()
    fun showNewPasswordLengthError()
    fun showConfirmationEmptyError()
    fun showConfirmationNotEqualsError()
}
