package horizon.exception

/**
 * An exception specifying that the horizon client is not ready to work.
 */
class HorizonClientNotReadyException(exception: Throwable? = null, message: String? = null) :
    HorizonException("Horizon Client is not ready! $message", exception)
