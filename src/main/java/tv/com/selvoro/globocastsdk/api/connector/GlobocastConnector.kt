/*
 * Registers with CastManager's connection when constructed and turns its service callbacks into
 * two app events, connected and disconnected. Listeners are held weakly, and the connection state
 * comes straight from CastManager.
 */
package tv.com.selvoro.globocastsdk.api.connector

import app.cast.CastManager
import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import app.media.ErrorInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList

/**
 * The SDK's connection API over CastManager's connection: connected/disconnected for the app.
 */
class GlobocastConnector : CastDeviceListener {

    /**
     * The list holds weak references, so each listener needs a strong reference somewhere else to
     * keep getting events.
     */
    private val listeners = WeakListenerList<GlobocastConnectionListener>()

    init {
        CastManager.getConnection().addListener(this)
    }

    fun addListener(listener: GlobocastConnectionListener) = listeners.addListener(listener)

    fun removeListener(listener: GlobocastConnectionListener) = listeners.removeListener(listener)

    fun isConnected() = CastManager.isConnected()

    /**
     * Nothing happens when no device is connected.
     */
    fun disconnect() {
        CastManager.getConnectedDevice()?.let { CastManager.getConnection().disconnectFromServices(it) }
    }

    override fun onServiceConnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        // A connect callback without a device is dropped, and listeners are not told.
        device ?: return
        listeners.getListeners().forEach { it.get()?.onConnected(device) }
    }

    override fun onServiceDisconnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        listeners.getListeners().forEach { it.get()?.onDisconnected() }
    }

    /**
     * Service errors reach listeners as plain disconnections.
     */
    override fun onServiceError(device: CastDevice2?, service: CastService.DeviceAccess, error: ErrorInfo) {
        listeners.getListeners().forEach { it.get()?.onDisconnected() }
    }

    /**
     * A device error is reported as a disconnection as well.
     */
    override fun onDeviceError(device: CastDevice2, error: ErrorInfo) {
        listeners.getListeners().forEach { it.get()?.onDisconnected() }
    }
}
