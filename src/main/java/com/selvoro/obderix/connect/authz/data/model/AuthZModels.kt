package com.selvoro.obderix.connect.authz.data.model

import com.selvoro.obderix.connect.authz.domain.model.AEID

/** Asks for the user's AEIDs of one type. */
class AuthZRequest(val aeidType: String)

class AuthZResponse(val aeids: List<AEID>)

/** The AuthZ service's error answer. */
class AuthZError(val code: String? = null, val description: String? = null) : Exception(description)
