/*
 * Turns an OkHttp response body into an object of the requested class with Gson. A null, empty or
 * malformed body becomes InvalidResponseBodyException.
 */
package json

import com.google.gson.Gson
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import okhttp3.Response

/** Reads a JSON response body as the given type. */
class JsonResponseParser(private val gson: Gson = Gson()) {

    @Throws(InvalidResponseBodyException::class)
    fun <T> parse(response: Response, type: Class<T>): T {
        // string() consumes the body, so it can be read only once.
        val body = response.body?.string() ?: throw InvalidResponseBodyException()
        return try {
            // Gson returns null for an empty body, so that case is rejected too.
            gson.fromJson(body, type) ?: throw InvalidResponseBodyException()
        } catch (e: RuntimeException) {
            throw InvalidResponseBodyException(e)
        }
    }

    fun <T> parseResponseBody(response: Response, type: Class<T>): T = parse(response, type)
}
