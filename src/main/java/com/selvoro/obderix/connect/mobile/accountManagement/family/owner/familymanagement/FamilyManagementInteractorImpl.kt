/*
 * Builds the owner's family screen data. It fetches the owner info once, then maps members,
 * pending invites and products into list items. Members and invites end up in one list.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import family.owner.FamilyOwnerInfo
import family2.FamilyOwnerInfoFetcher
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class FamilyManagementInteractorImpl(
    private val fetchFamilyOwnerInfoService: FamilyOwnerInfoFetcher
): FamilyManagementInteractor {

    override suspend fun fetchOwnerInfo(): FamilyOwnerInfo {
        // Formats invite expiry dates as day/month/year in the device's default locale.
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        val ownerInfo = fetchFamilyOwnerInfoService.execute()
        val members = ownerInfo.members.map { FamilyMemberItem(it.id, it.name, it.email, it.picture?.toString()) }
        // Invites carry a date and no name, which FamilyMemberItem.isMember reads as not a member.
        val invites = ownerInfo.invites.map {
            FamilyMemberItem(
                it.id,
                email = it.email,
                date = formatter.format(it.expirationDate)
            )
        }
        val products = ownerInfo.products.map { FamilyProductListItem(it.name, it.description, it.logo) }
        // Members come before invites in the combined list, each group in the service's order.
        return FamilyOwnerInfo(
            ownerInfo.name,
            ownerInfo.remainingSpots,
            ownerInfo.currentSize,
            ownerInfo.maxSize,
            members + invites,
            products
        )
    }

}
