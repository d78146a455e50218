package com.selvoro.obderix.connect.mobile.accountManagement.family.products.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A product the family shares. */
@Parcelize
data class FamilyProductListItem(val name: String?, val description: String?, val logo: String?) : Parcelable
