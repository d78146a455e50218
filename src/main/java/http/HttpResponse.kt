/*
 * Immutable result of an HTTP call: status code, body text and headers.
 */
package http

data class HttpResponse(
    val code: Int,
    val body: String,
    val headers: Map<String, String>
) {
    override fun toString(): String = "Response(code=$code, body=$body, headers=$headers)"
}
