package com.selvoro.video.player.internal

import kotlin.ranges.LongRange
import org.json.JSONException

internal interface TransmissionEventSource {
    @Throws(ApiClient.RequestException::class, ApiClient.ResponseException::class, JSONException::class)
    suspend fun fetchEventsInWindow(
        transmissionId: Int,
        timeWindow: LongRange
    ): ProgramSchedule
}
