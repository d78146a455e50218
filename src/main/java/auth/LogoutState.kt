/*
 * Outcome of AuthViewModel.logout: success, or the Throwable that logout threw.
 */
package auth

sealed class LogoutState {
    object LogoutSuccess : LogoutState()
    data class LogoutError(val error: Throwable) : LogoutState()
}
