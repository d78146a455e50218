package app.state

/**
 * Idle and Error are typed Nothing, so covariance lets them fit any Result2<T>.
 */
sealed class Result2<out T : Any> {
    object Idle : Result2<Nothing>()
    data class Success<out T : Any>(val result: T) : Result2<T>()
    data class Error(val error: Throwable) : Result2<Nothing>()
}
