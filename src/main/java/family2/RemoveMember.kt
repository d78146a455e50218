/*
 * Contract for removing one family member by id, as a suspending call.
 */
package family2

interface RemoveMember {

    suspend fun removeMember(memberId: String)

}
