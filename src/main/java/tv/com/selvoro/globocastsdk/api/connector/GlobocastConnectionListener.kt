package tv.com.selvoro.globocastsdk.api.connector

import app.cast2.CastDevice2

/** The app's view of the cast connection: a device connected, or the session ended. */
interface GlobocastConnectionListener {
    fun onConnected(device: CastDevice2)
    fun onDisconnected()
}
