/*
 * Suspending contract for sending a request with optional cookies, a parameter map and a request
 * type string.
 */
package com.selvoro.video.player.internal

internal interface RequestSender {
    suspend fun sendRequest(cookies: String?, params: Map<String, Any>, requestType: String)
}
