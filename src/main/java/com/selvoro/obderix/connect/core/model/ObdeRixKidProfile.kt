package com.selvoro.obderix.connect.core.model

/** A kid profile of the signed-in account; birthdate as "yyyy-MM", gender as its value ("f", "m" or ""). */
data class ObdeRixKidProfile(
    val obdeRix: String,
    val nickname: String,
    val birthdate: String,
    val gender: String
)
