/*
 * Wraps a status and body and classifies the status code: 200–299 is success, 400–499 a client
 * error and 500–599 a server error. A 1xx or 3xx code counts as neither success nor error.
 */
package com.selvoro.video.player.internal

internal data class HttpResponse(val status: ResponseStatus, val body: String) {
    val isSuccess: Boolean
        get() = status.code in 200..299

    val isClientError
        get() = status.code in 400..499

    val isServerError
        get() = status.code in 500..599

    val isError: Boolean
        get() = isClientError || isServerError
}
