/*
 * Pairs an error-type value with the Throwable behind it, read-only.
 */
package app.result

class FailureResult(
    private val value: String,
    private val error: Throwable
) {

    fun getError(): Throwable {
        return error
    }

    fun getValue(): String {
        return value
    }
}
