package q8

import horizon.exception.HorizonException

/**
 * Why the Horizon client could not take an event: message() its message, cause() its cause.
 */
class HorizonError(val exception: HorizonException) {
    fun message(): String = exception.message

    fun cause(): Throwable? = exception.exception
}
