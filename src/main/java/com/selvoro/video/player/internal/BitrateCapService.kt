package com.selvoro.video.player.internal

/** Where the bitrate cap of a stream's point of presence comes from. */
internal interface BitrateCapService {
    suspend fun fetchBitrateCap(baseUrl: String, pop: String?): BitrateCapResponse
}
