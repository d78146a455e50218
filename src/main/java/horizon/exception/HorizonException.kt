package horizon.exception

/**
 * A generic Horizon exception.
 *
 * @property message A short description of the exception
 * @property exception A inner exception containing more info.
 */
open class HorizonException(override val message: String, val exception: Throwable?) : Throwable(message, exception)
