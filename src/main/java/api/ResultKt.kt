/*
 * Maps a Retrofit response to Result: Success only for a 2xx with a body.
 */
package api

import com.selvoro.rentenex.network.feed.errors.HttpResponseErrorCode
import retrofit2.Response

fun <R> Response<R>.toResult(): Result<R> {
    val body = body()
    return when {
        isSuccessful && body != null -> { Result.Success(body) }
        // A 2xx with an empty body fails as UNKNOWN.
        isSuccessful && body == null -> { Result.Failure(HttpResponseErrorCode.UNKNOWN) }

        else -> Result.Failure(HttpResponseErrorCode.fromCode(code()))
    }
}
