package com.selvoro.obderix.connect.operation.performaction

/** forceRefresh refreshes the tokens even when they are not near expiry. */
data class PerformActionParameters(val forceRefresh: Boolean = false)

/** The refresh-token request body. */
internal class PerformActionRequest(val clientId: String, val refreshToken: String)
