package q8

import horizon.exception.HorizonException

/**
 * Why the Horizon client could not take an event: a() its message, b() its cause.
 */
class b_2(val exception: HorizonException) {
    fun a(): String = exception.message

    fun b(): Throwable? = exception.exception
}
