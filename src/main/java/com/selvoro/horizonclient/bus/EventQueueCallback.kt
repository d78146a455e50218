package com.selvoro.horizonclient.bus

/**
 * Told whether events reached the queue (Room) or not.
 */
interface EventQueueCallback {
    fun onSuccess()

    fun onError(message: String?)
}
