package com.selvoro.obderix.connect.accountManagement.family.exception

import com.selvoro.obderix.connect.accountManagement.family.response.SendInviteError

/** The service refused the invite (400) and said why. */
class SendInviteErrorException(val error: SendInviteError) : Exception(error.message)

/** The owner may not invite this address (403). */
class ForbiddenSendInviteException(cause: Throwable) : Exception(cause)
