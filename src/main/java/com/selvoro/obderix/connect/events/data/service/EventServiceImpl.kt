/*
 * Implements EventService on top of a callback-based AsyncClient. Each call builds a URI from a
 * fixed base plus a path and wraps it in a request, then suspends in performRequest.
 * performRequest turns the callback result into either a parsed value or an exception thrown to
 * the caller.
 */
package com.selvoro.obderix.connect.events.data.service

import android.net.Uri
import com.selvoro.receitasmobile.core.ServerSettings
import network.AsyncClient
import com.selvoro.obderix.connect.events.data.model.EventParameters
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.data.model.ShouldTrackResponse
import json.CreateKidRequestMapper
import json.JsonResponseParser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okhttp3.Request
import requests.EventRequests

internal class EventServiceImpl(private val httpClient: AsyncClient) : EventService {
    private val baseUrl = "https://monitoring.example"

    override suspend fun sendEvent(action: MonitoringAction, message: String, parameters: EventParameters) {
        val uri = buildUri("/send/event")
        // Only parameters becomes the JSON body, so action and message reach the server only
        // through the matching fields inside parameters.
        val body = CreateKidRequestMapper().map(parameters)
        val request = EventRequests.buildPost(uri, body, Headers.headersOf("Content-Type", "application/json"))

        performRequest<Unit>(request)
    }

    override suspend fun fetchShouldTrack(glbId: String): ShouldTrackResponse {
        val uri = buildUri("/track/$glbId")
        val request = EventRequests.buildGet(uri, headers = Headers.headersOf("Content-Type", "application/json"))

        return performRequest(request)
    }

    // Failures are printed and the continuation is resumed with the exception.
    private suspend inline fun <reified T> performRequest(request: Request): T {
        // Each branch resumes the continuation exactly once, so the caller either gets a value or
        // sees the exception thrown where it awaits.
        return suspendCancellableCoroutine { continuation ->
            httpClient.enqueue(request) { result ->
                result.fold(
                    onSuccess = { response ->
                        try {
                            // T::class.java needs the reified type, which is why the function has
                            // to be inline.
                            val parsedResponse = JsonResponseParser().parse(response, T::class.java)

                            continuation.resume(parsedResponse)
                        } catch (exception: Exception) {
                            print(exception)
                            continuation.resumeWithException(exception)
                        }
                    },
                    onFailure = {
                        print(it)
                        continuation.resumeWithException(it)
                    }
                )
            }
        }
    }

    private fun buildUri(path: String): Uri {
        // Base and path are joined as plain text, so every path must begin with a slash, and the
        // joined string goes through ServerSettings.resolve before Uri parsing.
        return Uri.parse(ServerSettings.resolve("$baseUrl$path"))
    }
}
