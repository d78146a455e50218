package api

import com.selvoro.rentenex.network.feed.errors.HttpResponseErrorCode

/**
 * Failure carries Nothing, so it fits any Result2 type.
 */
sealed interface Result2<out Response> {
    data class Success<Response>(val value: Response): Result2<Response>
    data class Failure(val error: HttpResponseErrorCode): Result2<Nothing>
}
