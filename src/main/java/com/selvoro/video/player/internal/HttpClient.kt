package com.selvoro.video.player.internal

/** The player's HTTP client: a GET with query parameters, a POST of a form and a POST of a JSON body. */
internal interface HttpClient {
    suspend fun get(
        url: String,
        params: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        cookies: Map<String, String> = emptyMap(),
    ): HttpResponse

    suspend fun post(
        url: String,
        form: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        cookies: Map<String, String> = emptyMap(),
    ): HttpResponse

    suspend fun post(
        url: String,
        body: String,
        headers: Map<String, String> = emptyMap(),
        cookies: Map<String, String> = emptyMap(),
    ): HttpResponse
}
