package app.events.callbacks

import horizon.exception.HorizonException

/**
 * Told when a Horizon flow fails (onError) and when the failure no longer holds (onCancel).
 */
interface FlowErrorListener {
    fun onError(exception: HorizonException)

    fun onCancel()
}
