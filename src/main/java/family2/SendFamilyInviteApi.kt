package family2

/**
 * Family manager send family member invite use case
 */
internal interface SendFamilyInviteApi {
    /**
     * Invites the given email address; no result is returned to the caller.
     */
    suspend fun sendInvite(email: String)
}
