package com.selvoro.obderix.connect.authz.domain.model

/** One of the user's ids of a given type. */
data class AEID(val type: String, val id: String)
