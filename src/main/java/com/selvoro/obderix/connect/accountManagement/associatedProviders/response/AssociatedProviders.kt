package com.selvoro.obderix.connect.accountManagement.associatedProviders.response

import adapters.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

/** The providers (TV operators and the like) linked to the account. */
data class AssociatedProviders(val providers: List<AssociatedProvider>)

data class AssociatedProvider(
    val name: String,
    val message: String,
    val imageUrl: String,
    @JsonAdapter(DateAdapter::class) val associationDate: Date
)
