package com.selvoro.obderix.connect.kids.updatekidservice.dto

/** Body of the update-kid call for the kid [obdeRix]; birthdate as "yyyy-MM". */
data class UpdateKidRequest(
    val obdeRix: String,
    val nickname: String,
    val birthdate: String,
    val gender: String?
)

/** Body of a refused update-kid call. */
data class UpdateKidErrorResponse(val error: String)
