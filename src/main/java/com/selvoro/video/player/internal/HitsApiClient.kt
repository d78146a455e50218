/*
 * Implements HitsApi over the given HttpClient by building GET URLs from the base URL and the
 * video and program ids, always adding type=app. Any unsuccessful response becomes a
 * HitsApiException; registration discards the body, while the program lookup returns it as the
 * URL.
 */
package com.selvoro.video.player.internal

internal class HitsApiClient(private val httpClient: HttpClient) : HitsApi {

    @Throws(HitsApiException::class)
    override suspend fun registerClient(
        baseUrl: String,
        videoId: Int,
        programId: Int,
        clientSignature: String
    ) {
        // For base "b", video 5, program 7 and signature "s", this yields "b/5/7/s?type=app".
        val url = "$baseUrl/$videoId/$programId/$clientSignature?type=app"
        val response = httpClient.get(url)
        if (!response.isSuccess) throw HitsApiException()
    }

    @Throws(HitsApiException::class)
    override suspend fun fetchProgramUrl(baseUrl: String, videoId: Int, programId: Int): String {
        val url = "$baseUrl/$videoId/$programId?type=app"
        val response = httpClient.get(url)
        if (!response.isSuccess) throw HitsApiException()
        return response.body
    }

    class HitsApiException : Exception("Couldn't receive a successful response from HitsApi")

    companion object
}
