/*
 * Wraps an Error with an optional code and an install-error flag.
 */
package app.media

open class ErrorInfo {
    val isInstallError: Boolean
    var code: Long? = null
    val error: Error?

    constructor(name: String?, code: Long?, message: String?, isInstallError: Boolean) {
        // For example, name "Load", code 5 and message "x" give "Load (5) : x " with a trailing
        // space.
        error = Error("$name ($code) : $message ")
        this.code = code
        this.isInstallError = isInstallError
    }

    constructor(error: Error?) {
        this.error = error
        isInstallError = false
    }

    override fun toString(): String {
        return error.toString()
    }

    fun getMessage(): String {
        // If the message is null, toString is used instead, and a null error gives "null".
        return error?.localizedMessage ?: error.toString()
    }
}
