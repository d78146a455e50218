package com.selvoro.obderix.connect.core.model

/** The tokens of the kid profile chosen in the profile grid. */
data class ObdeRixConnectSelectedKidProfileTokens(
    val idToken: String,
    val accessToken: String,
    val servicesId: String,
    val kidObdeRix: String
)
