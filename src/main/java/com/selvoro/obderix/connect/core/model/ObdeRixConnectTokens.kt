package com.selvoro.obderix.connect.core.model

/** The signed-in user's tokens; [accessTokenExpirationTime] is in epoch milliseconds. */
data class ObdeRixConnectTokens(
    val idToken: String,
    val accessToken: String,
    val refreshToken: String,
    val accessTokenExpirationTime: Long,
    val glbId: String?,
    val accessType: String = "Bearer"
)
