package api

import com.selvoro.rentenex.network.feed.errors.HttpResponseErrorCode
import retrofit2.Response

fun <R> Response<R>.toResult(): Result2<R> {
    val body = body()
    return when {
        isSuccessful && body != null -> { Result2.Success(body) }
        // A 2xx response without a body, such as 204, is reported as UNKNOWN.
        isSuccessful && body == null -> { Result2.Failure(HttpResponseErrorCode.UNKNOWN) }

        else -> Result2.Failure(HttpResponseErrorCode.fromCode(code()))
    }
}
