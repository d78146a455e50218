package com.selvoro.obderix.connect.accountManagement.family.response

import adapters.DateAdapter
import adapters.UriDeserializer
import android.net.Uri
import com.google.gson.annotations.JsonAdapter
import java.util.Date

/** The owner's family: its members, pending invites, products and size. */
data class FamilyOwnerInfo(
    val name: String,
    val remainingSpots: Int,
    val currentSize: Int,
    val maxSize: Int,
    val members: List<Member>,
    val invites: List<Invite>,
    val products: List<Product>
) {
    data class Member(val id: String, val name: String?, val email: String?, @JsonAdapter(UriDeserializer::class) val picture: Uri?)

    data class Invite(val id: String, val email: String?, @JsonAdapter(DateAdapter::class) val expirationDate: Date)

    data class Product(val name: String?, val description: String?, val logo: String?)
}

/** What removing a member would also take away: the e-mail login, the provider's access. */
data class FamilyRemoveMemberValidation(val hasEmail: Boolean, val hasProvider: Boolean)

/** The service's reason for refusing an invite. */
data class SendInviteError(val code: String, val message: String)

/** The family a member belongs to: its owner and the products it shares. */
data class FamilyMemberInfo(val owner: Owner, val products: List<FamilyOwnerInfo.Product>) {
    data class Owner(val name: String)
}

/** Whether the member may leave the family. */
data class FamilyLeaveValidation(val canLeave: Boolean)
