package com.selvoro.obderix.connect.accountManagement.sessions

import java.util.Date

/** The account's open sessions of one platform and device type. */
data class SessionGroup(
    val platform: String?,
    val deviceType: String,
    val hasCurrentSession: Boolean,
    val sessions: List<Session>
)

data class Session(
    val id: String,
    val ip: String?,
    val location: String?,
    val agent: String?,
    val createdAt: Date,
    val isCurrentSession: Boolean
)
