package com.selvoro.obderix.connect.operation.multiauthorize

import com.selvoro.obderix.connect.operation.authorize.AuthorizeStatus

/** One service's entry in the multi-authorize answer. */
class MultiAuthorizeResponse(val id: Int, val status: String)

class MultiAuthorizeServiceErrorException(val statuses: Map<Int, AuthorizeStatus>) : Exception(statuses.toString())
