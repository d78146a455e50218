/*
 * Deletes a session by id as a suspending call.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list.list

interface SessionDeleter {
    suspend fun deleteSession(sessionId: String)
}
