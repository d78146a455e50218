/*
 * Declares suspending calls that register a client signature and fetch a program URL, both failing
 * with HitsApiException.
 */
package com.selvoro.video.player.internal

interface HitsApi {
    @Throws(HitsApiClient.HitsApiException::class)
    suspend fun registerClient(baseUrl: String, videoId: Int, programId: Int, clientSignature: String)

    @Throws(HitsApiClient.HitsApiException::class)
    suspend fun fetchProgramUrl(baseUrl: String, videoId: Int, programId: Int): String
}
