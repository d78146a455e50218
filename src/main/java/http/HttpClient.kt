/*
 * Abstraction for blocking HTTP GET and POST calls that return an HttpResponse.
 */
package http

import java.net.URL

interface HttpClient {

    /**
     * Headers default to an empty map, so plain GETs need no extra argument.
     */
    fun get(
        url: URL,
        headers: Map<String, String> = mutableMapOf()
    ): HttpResponse

    fun post(
        url: URL,
        contentType: String,
        body: String,
        headers: Map<String, String>
    ): HttpResponse
}
