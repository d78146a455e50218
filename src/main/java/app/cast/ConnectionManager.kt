/*
 * Tracks which device is connecting and which is connected across all device access services, and
 * forwards their events to weakly held listeners. connect offers the device to each service in
 * turn. The first service that accepts makes the device pending and starts a timeout; if none
 * accepts, a DeviceConnectError is reported. Any connected, disconnected or error event clears the
 * pending device, stores the connected device or null, and stops the timer. If the timer fires
 * before a connection arrives, the pending device gets a timeout error and is disconnected.
 */
package app.cast

import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import app.media.ErrorInfo
import app.models.DeviceConnectError
import app.util.Timer
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList
import java.lang.ref.WeakReference

class ConnectionManager(
    private val timeoutTimer: Timer = Timer.CountdownTimer(30000L) ): CastDeviceListener,
    Timer.TimeoutListener {

    private var connectedDevice: CastDevice2? = null

    private var pendingDevice: CastDevice2? = null

    private var services: List<CastService.DeviceAccess> = listOf()

    private val listeners = WeakListenerList<CastDeviceListener>()

    override fun onDeviceError(device: CastDevice2, error: ErrorInfo) {
        // State is cleared before listeners run, so a listener that calls getConnectedDevice gets
        // null.
        setConnectedDevice(null)
        listeners.getListeners().forEach {
            it.get()?.onDeviceError(device, error)
        }
    }

    override fun onTimeout(scheduler: Timer, id: String) {
        // After a successful connection, setConnectedDevice has already nulled pendingDevice and
        // stopped the timer, so this branch only reports devices that never connected.
        if (connectedDevice == null) {
            val device = pendingDevice ?: return
            listeners.getListeners().forEach { listener: WeakReference<CastDeviceListener> ->
                listener.get()?.onDeviceError(device,
                    ErrorInfo( Error("Não foi possível se conectar ao dispositivo ${device.name}. [Timeout]") ))
            }
            disconnectFromServices(device)
            pendingDevice = null
        }
        timeoutTimer.stop()
    }


        fun addListener(listener: CastDeviceListener) {
        listeners.addListener(listener)
    }

    fun setServices(services: List<CastService.DeviceAccess>) {
        this.services = services
        // Each service reports back to this object, which then forwards to its own listeners.
        this.services.forEach { service ->
            service.addListener(this)
        }
    }

    fun connect(device: CastDevice2) {
        // Services are tried in list order. For example, with [A, B], where A's tryConnect returns
        // false and B's returns true, the device becomes pending on B and the method returns.
        this.services.forEach { service ->
            if (service.tryConnect(device)
            ) {
                pendingDevice = device
                startTimeout(device)
                return
            }
        }

        // Going through onDeviceError also clears connectedDevice and tells every listener.
        onDeviceError(device, DeviceConnectError(device))
    }

    // stops at the first service that handles the device
    fun disconnectFromServices(device: CastDevice2) {
        services.any {
            it.tryDisconnect(
                device
            )
        }
    }

    fun getConnectedDevice(): CastDevice2? {
        return connectedDevice
    }

    fun getPendingDevice(): CastDevice2? {
        return pendingDevice
    }



    fun reconnect() {
        connectedDevice?.let {
            disconnectFromServices(it)
        }
    }

    fun removeListener(listener: CastDeviceListener) {
        listeners.removeListener(listener)
    }

    fun setConnectedDevice(device: CastDevice2?) {
        // Whatever the outcome (connected, disconnected or failed), the pending device and the
        // timeout end together.
        pendingDevice = null
        connectedDevice = device
        timeoutTimer.stop()
    }

    override fun onServiceConnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        setConnectedDevice(device)
        listeners.getListeners().forEach {
            it.get()?.onServiceConnected(device,
                service
            )
        }
    }

    override fun onServiceDisconnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        setConnectedDevice(null)
        listeners.getListeners().forEach {
            it.get()?.onServiceDisconnected(
                device,
                service
            )
        }
    }

    override fun onServiceError(
        device: CastDevice2?,
        service: CastService.DeviceAccess,
        error: ErrorInfo
    ) {
        setConnectedDevice(null)
        listeners.getListeners().forEach {
            it.get()?.onServiceError(device, service, error)
        }
    }

    fun startTimeout(device: CastDevice2) {
        // The listener is set again on each start, so the timer always reports back to this
        // object.
        timeoutTimer.setListener(this)
            timeoutTimer.start("connection_timeout", 30000L)
    }

    companion object

}
