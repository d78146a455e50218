package com.selvoro.obderix.connect.kids.createkidservice.dto

/** Body of the create-kid call; birthdate as "yyyy-MM". */
data class CreateKidRequest(
    val nickname: String,
    val birthdate: String,
    val gender: String?,
    val serviceID: Int
)

/** Body of a refused create-kid call. */
data class CreateKidErrorResponse(val error: String)
