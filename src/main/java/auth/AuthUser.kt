package auth

/** The logged-in user as the app shows them. */
data class AuthUser(
    val name: String?,
    val email: String?,
    val photoUrl: String?
)
