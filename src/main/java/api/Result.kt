package api

import com.selvoro.rentenex.network.feed.errors.HttpResponseErrorCode

/**
 * Failure carries Nothing, so it fits any Result type.
 */
sealed interface Result<out Response> {
    data class Success<Response>(val value: Response): Result<Response>
    data class Failure(val error: HttpResponseErrorCode): Result<Nothing>
}
