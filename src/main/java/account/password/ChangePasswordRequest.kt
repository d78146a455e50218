/*
 * Validates a password-change form of current, new and confirmation strings, throwing a distinct
 * exception for the first broken rule. validate runs the current, new and confirmation checks in
 * that order, so an empty current password is reported before any problem with the new one.
 */
package account.password

import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.CurrentPasswordEmptyException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordConfirmationEmptyException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordConfirmationNotEqualsException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordEmptyException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordEqualsCurrentException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordInvalidLengthException

class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
    val newPasswordConfirmation: String
) {
    companion object

    fun validate() {
        validateCurrentPassword()
        validateNewPassword()
        validateNewPasswordConfirmation()
    }

    fun validateCurrentPassword() {
        if (currentPassword.isEmpty()) {
            throw CurrentPasswordEmptyException()
        }
    }

    fun validateNewPassword() {
        if (newPassword.isEmpty()) {
            throw NewPasswordEmptyException()
        }

        // Checked before length, so reusing a current password of out-of-range length reports
        // equality, not length.
        if (newPassword == currentPassword) {
            throw NewPasswordEqualsCurrentException()
        }

        // Allowed length is 8 to 15 characters inclusive; 7 or 16 characters throw.
        if (newPassword.length < 8 || newPassword.length > 15) {
            throw NewPasswordInvalidLengthException()
        }
    }

    fun validateNewPasswordConfirmation() {
        if (newPasswordConfirmation.isEmpty()) {
            throw NewPasswordConfirmationEmptyException()
        }

        // Exact, case-sensitive comparison; an empty confirmation was already rejected above.
        if (newPasswordConfirmation != newPassword) {
            throw NewPasswordConfirmationNotEqualsException()
        }
    }
}
