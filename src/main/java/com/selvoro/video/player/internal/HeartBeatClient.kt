/*
 * Posts a heartbeat to baseUrl plus "/heartbeat", sending the session as a bearer token, and turns
 * a failed response into one of three exceptions. Returning normally means the server reported
 * success; a successful body is never read.
 */
package com.selvoro.video.player.internal

import org.json.JSONObject

internal class HeartBeatClient(
    private val httpClient: HttpClient,
    private val jsonAdapter: JsonConverter<HeartbeatResponse>
) : SessionGateway {
    override suspend fun postSession(
        baseUrl: String,
        session: String
    ) {
        val requestUrl = buildHeartbeatUrl(baseUrl)
        val response = httpClient.post(requestUrl, headers = mapOf("Authorization" to "Bearer $session"))

        // A failed response's body must parse, or HeartBeatParseException is thrown. A 403 whose
        // body code is "simultaneous-access-exceeded" becomes SimultaneousAccessExceededException.
        // Every other failure, including a 403 with another code, becomes
        // HeartBeatResponseException.
        if (!response.isSuccess) {
            val errorBody: HeartbeatResponse =
                    try {
                        parseHeartbeat(response.body)
                    } catch (e: Exception) {
                        throw HeartBeatParseException()
                    }
            if (response.status.code == 403 &&
                errorBody.code == "simultaneous-access-exceeded") {
                throw SimultaneousAccessExceededException()
            }
            throw HeartBeatResponseException()
        }
    }

    private fun buildHeartbeatUrl(baseUrl: String) = "$baseUrl/heartbeat"

    /**
     * Text that is not a JSON object makes JSONObject throw, and a null adapter result throws
     * here. The caller turns both into HeartBeatParseException.
     */
    private fun parseHeartbeat(json: String): HeartbeatResponse =
        jsonAdapter.fromJson(JSONObject(json)) ?: throw HeartBeatParseException()

    class HeartBeatResponseException() :
        Exception("Couldn't receive a successful response from SimultaneousAccessApi")
    class SimultaneousAccessExceededException() :
        Exception("Simultaneous access exceeded exception")
    class HeartBeatParseException() :
        Exception("Couldn't parse HeartBeat json exception")
}
