/*
 * Turns fetched session groups into display items and forwards delete-all requests to the delete
 * service. Each group keeps its platform and current-session flag and gets a device type with an
 * icon chosen from its type string. Each session in a group keeps its identifying fields and gets
 * its creation time formatted as text.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions

import com.selvoro.obderix.connect.accountManagement.sessions.DeleteAllSessionsService
import com.selvoro.obderix.connect.accountManagement.sessions.FetchSessionsService
import obderix.connect.ipc.AppDrawableRes
import app.sessions.DeviceType
import app.sessions.SessionGroupListItem
import app.sessions.SessionListItem
import java.text.SimpleDateFormat
import java.util.Locale

class SessionsInteractor(
    val fetchSessionsService: FetchSessionsService,
    val deleteAllSessionsService: DeleteAllSessionsService
) : SessionsUseCase {
    override suspend fun loadSessions(): List<SessionGroupListItem> {
        // A new formatter is built on each call and used for every session in the result, giving
        // day/month/year, the literal "às", then 24-hour time.
        val sdf = SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", Locale.getDefault())
        return fetchSessionsService.fetchSessions().map {
            SessionGroupListItem(
                platform = it.platform,
                deviceType = deviceTypeFor(it.deviceType),
                hasCurrentSession = it.hasCurrentSession,
                sessions = it.sessions.map { session ->
                    SessionListItem(
                        id = session.id,
                        ip = session.ip,
                        location = session.location,
                        agent = session.agent,
                        date = sdf.format(session.createdAt),
                        isCurrentSession = session.isCurrentSession
                    )
                }
            )
        }
    }

    override suspend fun deleteAllSessions() {
        deleteAllSessionsService.deleteAll()
    }

    /**
     * Only the exact strings "mobile" and "desktop" match, case-sensitively, so "Mobile" or an
     * empty type gets the others icon; the raw string is kept as given.
     */
    fun deviceTypeFor(type: String) = DeviceType(
        type,
        when (type) {
            "mobile" -> AppDrawableRes.ic_device_phone
            "desktop" -> AppDrawableRes.ic_device_desktop
            else -> AppDrawableRes.ic_device_others
        }
    )
}
