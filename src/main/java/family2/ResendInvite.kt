/*
 * Contract for resending one invite, identified by its id, to the given email.
 */
package family2

interface ResendInvite {

    suspend fun resendInvite(inviteId: String, email: String)

}
