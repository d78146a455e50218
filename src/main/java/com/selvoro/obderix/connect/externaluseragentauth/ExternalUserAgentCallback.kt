package com.selvoro.obderix.connect.externaluseragentauth

/** How a browser session of the SDK ended. */
interface ExternalUserAgentCallback {
    fun onSuccess()
    fun onError(error: Throwable)
    fun onCancel()
}
