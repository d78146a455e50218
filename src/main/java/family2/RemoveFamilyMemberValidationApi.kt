package family2

import com.selvoro.obderix.connect.accountManagement.family.response.FamilyRemoveMemberValidation

/**
 * Family manager remove validation use case
 */
internal interface RemoveFamilyMemberValidationApi {
    /**
     * Returns the validation result for the member; shares its method name with RemoveMember.
     */
    suspend fun removeMember(memberId: String): FamilyRemoveMemberValidation
}
