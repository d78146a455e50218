/*
 * Contract for cancelling one pending invite by its id, as a suspending call.
 */
package family2

interface CancelInvite {

    suspend fun cancelInvite(inviteId: String)

}
