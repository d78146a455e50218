/*
 * Groups a family owner's name, size counters, and member and product lists into one data class
 * compared by value.
 */
package family.owner

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

data class FamilyOwnerInfo(
        val name: String,
        val remainingSpots: Int,
        val currentSize: Int,
        val maxSize: Int,
        val members: List<FamilyMemberItem>,
        val products: List<FamilyProductListItem>
)
