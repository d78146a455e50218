package j8

/**
 * Told whether an event sent through the Horizon client was queued (onSuccess) or not (onFailure).
 */
interface b_2 {
    fun onSuccess(event: s8.b_2)

    fun onFailure(event: s8.b_2, error: q8.b_2)
}
