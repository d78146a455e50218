/*
 * Implements SessionDeleter by passing the session id straight to SessionService, adding no error
 * handling of its own.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

import com.selvoro.obderix.connect.accountManagement.sessions.SessionService

internal class SessionDeleterImpl(
    private val service: SessionService
) : SessionDeleter {

    override suspend fun deleteSession(sessionId: String) {
        service.deleteSession(sessionId)
    }
}
