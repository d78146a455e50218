package app.state

/**
 * Idle and Error are typed Nothing, so covariance lets them fit any Result<T>.
 */
sealed class Result<out T : Any> {
    object Idle : Result<Nothing>()
    data class Success<out T : Any>(val result: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
}
