package account.family

import com.selvoro.obderix.connect.mobile.R

/** The products the owner shares with the family (the family graph's products screen). */
class FamilyOwnerProductsFragment : FamilyProductsFragment() {
    override fun getMessageText(): String = getString(R.string.family_owner_products_text)
}
