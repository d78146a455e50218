package family

import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

/** A member's family: its owner and the products it shares. */
data class FamilyMemberInfo(val owner: FamilyOwner, val products: List<FamilyProductListItem>)
