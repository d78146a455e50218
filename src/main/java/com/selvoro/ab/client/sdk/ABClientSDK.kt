/*
 * Both choose and EventsClient send JSON bodies through the shared post helper, which runs a
 * blocking OkHttp call on the IO dispatcher against url plus a path. One Json, set to ignore
 * unknown keys, and one lazily built OkHttpClient live in the companion and are shared by every
 * instance.
 */
package com.selvoro.ab.client.sdk

import ab.client.model.ChooseResponse
import ab.client.model.EventRequest
import com.selvoro.ab.client.sdk.model.event.EventType
import com.selvoro.receitasmobile.core.ServerSettings
import experiment.ExperimentEvent
import experiment.sdk.ChooseParams
import experiment.sdk.Error
import experiment.sdk.Success
import experiment.sdk.toEvent
import experiment.sdk.toExperiments
import experiment.sdk.toResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Client of the A/B service: chooses alternatives for experiments and sends their events. */
class ABClientSDK(baseUrl: String = "https://ab.example") {

    /**
     * Trailing slashes are trimmed because a base ending in "/" would otherwise give "//choose"
     * once a path is appended.
     */
    private val url = ServerSettings.resolve(baseUrl).trimEnd('/')

    val eventsClient = EventsClient()

    /** Success with the chosen experiments, or Error when the service can't be reached or refuses. */
    suspend fun choose(params: ChooseParams): Any = try {
        val body = post("/choose", json.encodeToString(params.toResult()))
        Success(json.decodeFromString<ChooseResponse>(body).toExperiments())
    } catch (e: IOException) {
        Error(e.message)
    }

    inner class EventsClient {
        suspend fun sendImpression(event: ExperimentEvent) = send(event, EventType.IMPRESSION)

        suspend fun requestConversion(event: ExperimentEvent) = send(event, EventType.CONVERSION)

        private suspend fun send(event: ExperimentEvent, type: EventType) {
            // A missing event context is sent as empty rather than null.
            post("/event", json.encodeToString(event.toEvent(type, event.context.orEmpty())))
        }
    }

    /**
     * execute blocks the calling thread, hence the switch to Dispatchers.IO.
     */
    private suspend fun post(path: String, body: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url + path).post(body.toRequestBody(JSON_TYPE)).build()
        // use closes the response, and its body with it, on every path, including the throw below.
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("A/B service answered ${it.code}")
            it.body?.string().orEmpty()
        }
    }

    private companion object {
        val JSON_TYPE = "application/json".toMediaType()
        val json = Json { ignoreUnknownKeys = true }
        val client by lazy { OkHttpClient() }
    }
}
