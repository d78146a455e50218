/*
 * Fetches a bitrate cap with an HTTP GET and converts the body through the injected JsonConverter.
 * A non-2xx status raises BitrateCapRequestException, and a null conversion result raises
 * BitrateCapParseException.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

internal class BitrateCapApi(
    private val httpClient: HttpClient,
    private val jsonAdapter: JsonConverter<BitrateCapResponse>
) : BitrateCapService {
    class BitrateCapRequestException : Exception(
        "Couldn't receive a successful response from BitrateCapApi"
    )

    class BitrateCapParseException : Exception(
        "Couldn't parse the retrieved data from the Bitrate Cap API"
    )

    /**
     * The JSONObject constructor throws JSONException on malformed text, and that exception
     * propagates as it is rather than as BitrateCapParseException.
     */
    private fun parseBitrateCap(json: String): BitrateCapResponse? = jsonAdapter
        .fromJson(JSONObject(json))

    override suspend fun fetchBitrateCap(
        baseUrl: String, pop: String?
    ): BitrateCapResponse {
        val response = httpClient.get(buildLimitsUrl(baseUrl, pop))
        if (response.isSuccess.not()) throw BitrateCapRequestException()
        return parseBitrateCap(response.body)
            ?: throw BitrateCapParseException()
    }

    /**
     * For example, base "/api" with pop "fra" gives "/api/limits?pop=fra", and a null pop gives
     * "/api/limits".
     */
    private fun buildLimitsUrl(
        baseUrl: String, pop: String?
    ) = if (pop == null) "$baseUrl/limits" else "$baseUrl/limits?pop=$pop"
}
