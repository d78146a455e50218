/*
 * One session entry, in which the IP, location, agent and date may be null.
 */
package app.sessions

data class SessionListItem(
    val id: String,
    val ip: String?,
    val location: String?,
    val agent: String?,
    val date: String?,
    val isCurrentSession: Boolean
)
