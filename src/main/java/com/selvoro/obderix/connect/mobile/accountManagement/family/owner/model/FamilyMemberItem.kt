package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of the owner's family: a member (no expiry date) or a pending invite (its expiry date). */
@Parcelize
data class FamilyMemberItem(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val imageUrl: String? = null,
    val date: String? = null
) : Parcelable {

    val expirationDate: String? get() = date

    val isMember: Boolean get() = date == null

    fun isActive(): Boolean = isMember

    fun name(): String? = name

    fun email(): String? = email
}
