/*
 * A group of sessions with a platform, a device type and a mutable expanded flag.
 */
package app.sessions

data class SessionGroupListItem(
    val platform: String?,
    val deviceType: DeviceType?,
    val hasCurrentSession: Boolean,
    var sessions: List<SessionListItem>,
    var isExpanded: Boolean = false,
)
