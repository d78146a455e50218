/*
 * Fetches a transmission's program schedule for a time window over HTTP and parses it into a
 * ProgramSchedule. fetchEventsInWindow builds the query URL, issues a GET, then parses the body
 * through a JSONObject and the injected adapter. Each failure surfaces as its own exception type.
 */
package com.selvoro.video.player.internal

import com.selvoro.receitasmobile.core.ServerSettings
import org.json.JSONException
import org.json.JSONObject

internal class EpgProgramClient(
    private val jsonAdapter: JsonConverter<ProgramSchedule>,
    private val httpClient: HttpClient,
    endpoint: String = "https://epg-api.example"
) : TransmissionEventSource {
    /**
     * The base is resolved once, at construction.
     */
    private val endpoint = "${ServerSettings.resolve(endpoint)}/v2/programs/"

    @Throws(JSONException::class)
    private fun parseProgram(json: String): ProgramSchedule? =
        jsonAdapter.fromJson(JSONObject(json))

    private fun buildUrl(transmissionId: Int, timeWindow: LongRange): String {
        // Transmission 7 with window 100..200 gives
        // "?transmission_id=7&start_time=100&end_time=200" after the endpoint.
        return "${endpoint}?transmission_id=${transmissionId}&start_time=${timeWindow.first}&end_time=${timeWindow.last}"
    }

    @Throws(ConnectionException::class, ProgramParseException::class, JSONException::class)
    override suspend fun fetchEventsInWindow(transmissionId: Int, timeWindow: LongRange): ProgramSchedule {
        val response = httpClient.get(buildUrl(transmissionId, timeWindow))
        if (!response.isSuccess) {
            throw ConnectionException()
        }
        // A malformed body throws JSONException; a null adapter result becomes
        // ProgramParseException.
        return parseProgram(response.body) ?: throw ProgramParseException()
    }

    class ConnectionException :
        Exception("Couldn't connect and retrieve data from the EPG API for the provided arguments")

    class ProgramParseException :
        Exception("Couldn't parse the retrieved data from the EPG API for the provided arguments")
}
