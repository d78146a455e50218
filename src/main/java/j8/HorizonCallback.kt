package j8

/**
 * Told whether an event sent through the Horizon client was queued (onSuccess) or not (onFailure).
 */
interface HorizonCallback {
    fun onSuccess(event: s8.HorizonEvent)

    fun onFailure(event: s8.HorizonEvent, error: q8.HorizonError)
}
