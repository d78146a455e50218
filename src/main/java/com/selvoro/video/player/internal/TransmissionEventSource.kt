/*
 * Contract for a suspending fetch of a transmission's program schedule within a time window. The
 * fetch may throw connection, program parse or JSON errors.
 */
package com.selvoro.video.player.internal

import kotlin.ranges.LongRange
import org.json.JSONException

internal interface TransmissionEventSource {
    @Throws(EpgProgramClient.ConnectionException::class, EpgProgramClient.ProgramParseException::class, JSONException::class)
    suspend fun fetchEventsInWindow(
        transmissionId: Int,
        timeWindow: LongRange
    ): ProgramSchedule
}
