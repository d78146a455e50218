/*
 * Implements HttpClient over OkHttp. Each method builds a Request and runs it synchronously
 * through the Firebase Performance wrapper, then copies the code, body text and flattened headers
 * into an HttpResponse.
 */
package http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URL
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkHttpClientAdapter(val client: OkHttpClient) : HttpClient {
    override fun get(url: URL, headers: Map<String, String>): HttpResponse {
        val request = Request.Builder()
            .url(url)
            .apply {
                headers.forEach {
                    addHeader(it.key, it.value)
                }
            }
            .build()

        // This call executes the request synchronously, so it blocks the calling thread until the
        // response arrives.
        val firebasePerfOkHttpClient = FirebasePerfOkHttpClient
            .execute(client.newCall(request))

        return HttpResponse(
            firebasePerfOkHttpClient.code,
            firebasePerfOkHttpClient.body?.string().orEmpty(),
            parseHeaders(firebasePerfOkHttpClient.headers)
        )
    }

    override fun post(
        url: URL,
        contentType: String,
        body: String,
        headers: Map<String, String>
    ): HttpResponse {
        // If the content type cannot be parsed, toMediaTypeOrNull returns null and the body is
        // sent without a media type.
        val requestBody: RequestBody = body.toRequestBody(contentType.toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .apply {
                headers.forEach {
                    addHeader(it.key, it.value)
                }
            }
            .build()

        val firebasePerfOkHttpClient = FirebasePerfOkHttpClient
            .execute(client.newCall(request))

        return HttpResponse(
            firebasePerfOkHttpClient.code,
            firebasePerfOkHttpClient.body?.string().orEmpty(),
            parseHeaders(firebasePerfOkHttpClient.headers)
        )
    }

    /**
     * Null headers give an empty map; repeated names are joined, e.g. "X-A: 1" and "X-A: 2" become
     * "x-a" to "1,2", with the name lowercased by toMultimap.
     */
    fun parseHeaders(headers: Headers?): Map<String, String> {
        return headers?.toMultimap()
            ?.entries
            ?.associate { it.key to it.value.joinToString(",") }
            .orEmpty()
    }
}
