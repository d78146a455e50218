/*
 * Holds a user's display name, email and photo URL, each of which may be null.
 */
package app.state

data class UserProfile(
    val name: String?,
    val email: String?,
    val photoUrl: String?
)
