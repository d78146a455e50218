package errors

/** Takes a handled failure, with what was being done. */
interface ErrorReporter {
    fun report(message: String, throwable: Throwable)
}
