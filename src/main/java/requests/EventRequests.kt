/*
 * Every builder funnels into createRequest. It sets the URL from the Uri and any headers, and when
 * a body is given it makes a POST with a JSON media type. The other methods only fix some of those
 * arguments or add path segments.
 */
package requests

import android.net.Uri
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Builds the SDK's HTTP requests: a JSON body makes a POST, no body a GET. */
object EventRequests {
    private val json = "application/json; charset=utf-8".toMediaType()

    fun createRequest(uri: Uri, body: String? = null, headers: Headers? = null): Request =
        Request.Builder().url(uri.toString()).apply {
            // headers(it) replaces every header already on the builder instead of adding to them.
            headers?.let { headers(it) }
            if (body != null) post(body.toRequestBody(json))
        }.build()

    fun create(uri: Uri, pathSegments: List<String>): Request =
        createRequest(uri.buildUpon().apply { pathSegments.forEach { appendPath(it) } }.build())

    /**
     * All ids form one path segment joined by commas: ids a and b append a,b, which appendPath
     * encodes as a single segment.
     */
    fun createServiceIdsRequest(uri: Uri, serviceIds: List<String>): Request = create(uri, listOf(serviceIds.joinToString(",")))

    fun createBodyRequest(uri: Uri, body: String): Request = createRequest(uri, body)

    fun buildRequest(endpointUri: Uri, body: String? = null): Request = createRequest(endpointUri, body)

    fun requestWithBody(uri: Uri, body: String): Request = createRequest(uri, body)

    fun request(uri: Uri): Request = createRequest(uri)

    fun buildPost(uri: Uri, body: String, headers: Headers? = null): Request = createRequest(uri, body, headers)

    fun buildGet(uri: Uri, headers: Headers? = null): Request = createRequest(uri, null, headers)
}
