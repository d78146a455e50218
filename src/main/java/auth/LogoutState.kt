package auth

/** How a logout ended. */
sealed class LogoutState {
    object LogoutSuccess : LogoutState()
    class LogoutError(val error: Throwable) : LogoutState()
}
