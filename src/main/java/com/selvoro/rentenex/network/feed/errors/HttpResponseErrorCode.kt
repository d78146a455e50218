/*
 * Names the HTTP error statuses the feed distinguishes, each paired with its numeric code.
 */
package com.selvoro.rentenex.network.feed.errors

enum class HttpResponseErrorCode(val code: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    UNKNOWN(-1);

    companion object {
        /**
         * Any status not listed, such as 502, falls back to UNKNOWN.
         */
        fun fromCode(code: Int): HttpResponseErrorCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
