/*
 * Contract for a suspending fetch that returns the family owner's info.
 */
package family2

import com.selvoro.obderix.connect.accountManagement.family.response.FamilyOwnerInfo

interface FamilyOwnerInfoFetcher {

    suspend fun execute(): FamilyOwnerInfo

}
