package com.selvoro.obderix.connect.operation.authorize

/** Whether the user may use a service, as the authorize service states it. */
data class AuthorizeStatus(val status: String) {
    companion object {
        /** For an error answer whose body says no status. */
        val UNPROCESSABLE_STATUS = AuthorizeStatus("unprocessable")

        fun fromStatus(status: String) = AuthorizeStatus(status)
    }
}

/** The authorize service's answer. */
class AuthorizeResponse(val status: String)

class AuthorizeServiceErrorException(val authorizeStatus: AuthorizeStatus) : Exception(authorizeStatus.status)
