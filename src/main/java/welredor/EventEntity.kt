/*
 * Event record that keeps session, segment and property data.
 */
package welredor

import java.util.Date

data class EventEntity(
    val id: Long = 0L,
    val userId: String?,
    val name: String,
    val time: Date,
    val sessionId: String?,
    val visitId: String?,
    val segments: List<Int>,
    val properties: Map<String, Any>,
    val welredorId: String
) {
    /**
     * The empty companion lets extension functions target EventEntity.Companion.
     */
    companion object
}
