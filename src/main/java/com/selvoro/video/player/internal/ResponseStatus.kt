/*
 * Maps integer HTTP status codes to a closed set of singleton statuses, with UnknownStatus
 * carrying any other code. fromCode is the entry point. Known codes always return the same shared
 * object, while each unknown code gets a new instance.
 */
package com.selvoro.video.player.internal

internal sealed class ResponseStatus(open val code: Int) {

    object Ok : ResponseStatus(200)
    object NoContent : ResponseStatus(204)
    object BadRequest : ResponseStatus(400)
    object Unauthorized : ResponseStatus(401)
    object NotFound : ResponseStatus(404)
    object InternalError : ResponseStatus(500)

    /**
     * Equality and hashing use only code, so fromCode(418) == fromCode(418) holds even though each
     * call creates a separate object.
     */
    class UnknownStatus(override val code: Int) : ResponseStatus(code) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownStatus) return false

            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int {
            return code
        }

        override fun toString(): String {
            return "Unknown(code=$code)"
        }
    }

    companion object {

        /**
         * For example, 200 yields Ok, while 201 falls through to UnknownStatus(201).
         */
        internal fun fromCode(code: Int): ResponseStatus {
            return when(code) {
                200 -> Ok
                204 -> NoContent
                400 -> BadRequest
                401 -> Unauthorized
                404 -> NotFound
                500 -> InternalError
                else -> UnknownStatus(code)
            }
        }
    }
}
