package family2

/**
 * Family manager remove family member use case
 */
internal interface RemoveMember {
    /**
     * Removes the member with the given id; no result is returned.
     */
    suspend fun removeMember(memberId: String)
}
