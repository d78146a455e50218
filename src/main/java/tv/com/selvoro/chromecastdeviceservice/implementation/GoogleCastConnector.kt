/*
 * Passes connect and disconnect requests for cast devices to the GMS Cast session manager and
 * reports session outcomes to one CastDeviceListener. tryConnect and tryDisconnect record which
 * device is connected or pending and hand the work to GoogleDeviceService. The nested
 * SessionListener turns session events into listener callbacks and calls back into the service to
 * configure sessions or reset discovery. connectedDevice and pendingDevice are shared by both
 * sides, and the session events decide when they are cleared.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context
import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import logging.Logger
import app.media.ErrorInfo
import tv.com.selvoro.chromecastdeviceservice.CastDeviceWrapper
import tv.com.selvoro.chromecastdeviceservice.GoogleDeviceService
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerHolder

internal class GoogleCastConnector(
    deviceService: GoogleDeviceService,
    context: Context
) : ListenerHolder<CastDeviceListener>(), CastService.DeviceAccess {

    private val context: Context
    val deviceService: GoogleDeviceService
    private var sessionManager: SessionManager? = null
    /**
     * Set by tryConnect; cleared by tryDisconnect, by a failed session start and by any session
     * end.
     */
    private var connectedDevice: CastDevice2? = null
    /**
     * Set only by tryDisconnect, so that onSessionEnded can still name the device after
     * connectedDevice has been cleared; cleared once a session is configured or ends.
     */
    private var pendingDevice: CastDevice2? = null
    private val sessionListener = SessionListener(this)

    private fun logMessage(message: String) {
        Logger.instance().log(TAG, message)
    }

    /**
     * Replaces rather than adds, so only one listener is held, and passing null removes it.
     */
    override fun addListener(castDeviceListener: CastDeviceListener?) {
        listener = castDeviceListener
    }

    /**
     * Returning true only means the request was handed to the service; success or failure arrives
     * later through SessionListener. Unsupported devices leave all state unchanged.
     */
    override fun tryConnect(device: CastDevice2): Boolean {
        logMessage("tryConnect($device)")

        if (deviceService.isSupported(device)) {
            // Clears any earlier disconnect so that a later session end reports this device rather
            // than the one left pending.
            pendingDevice = null
            connectedDevice = device
            deviceService.connect(device as CastDeviceWrapper)
            return true
        }

        return false
    }

    override fun tryDisconnect(device: CastDevice2): Boolean {
        logMessage("tryDisconnect($device)")

        if (deviceService.isSupported(device)) {
            connectedDevice = null
            pendingDevice = device
            deviceService.disconnect(device as CastDeviceWrapper)
            // Ends the session without stopping the receiver app; nothing happens while
            // sessionManager is still null.
            sessionManager?.endCurrentSession(false)
            return true
        }

        return false
    }

    private class SessionListener(private val connector: GoogleCastConnector) :
        SessionManagerListener<CastSession> {

        override fun onSessionStarting(session: CastSession) {
            connector.logMessage("onSessionStarting($session, ${session.castDevice?.friendlyName})")
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            connector.logMessage("onSessionStarted($session, $sessionId, ${session.castDevice?.friendlyName})")
            configureSession(session)
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            val error = CastStatusCodes.getStatusCodeString(error)
            connector.logMessage("onSessionStartFailed($session, $error, ${session.castDevice?.friendlyName})")

            // Reported only when a connect was in flight, so a start failure with no tracked
            // device produces no callback.
            val device = connector.connectedDevice
            if (device != null) {
                connector.listener?.onDeviceError(device, ErrorInfo(Error(error)))
                connector.connectedDevice = null
                resetDiscovery()
            }
        }

        override fun onSessionEnding(session: CastSession) {
            connector.logMessage("onSessionEnding($session, ${session.castDevice?.friendlyName})")
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            val statusCodeString = CastStatusCodes.getStatusCodeString(error)
            connector.logMessage("onSessionEnded($session, $statusCodeString, ${session.castDevice?.friendlyName})")

            // Prefers the pending device. After tryDisconnect(A), pending is A and connected is
            // null, so A is reported; if the session ends by itself, connectedDevice is reported;
            // if both are null, null is passed.
            val device = connector.pendingDevice ?: connector.connectedDevice

            // Any status other than SUCCESS is reported as a service error with the readable
            // status string; otherwise it counts as a normal disconnect.
            if (error != CastStatusCodes.SUCCESS) {
                connector.listener?.onServiceError(device, connector, ErrorInfo(Error(statusCodeString)))
            } else {
                connector.listener?.onServiceDisconnected(device, connector)
            }

            // Both fields are cleared and discovery is reset whatever the status was.
            connector.connectedDevice = null
            connector.pendingDevice = null
            resetDiscovery()
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            connector.logMessage("onSessionResuming($session, $sessionId, ${session.castDevice?.friendlyName})")
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            connector.logMessage("onSessionResumed($session, $wasSuspended, ${session.castDevice?.friendlyName})")
            configureSession(session)
        }

        /**
         * A failed resume only resets discovery; no listener callback is made and the tracked
         * devices are kept.
         */
        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            val error = CastStatusCodes.getStatusCodeString(error)
            connector.logMessage("onSessionResumeFailed($session, $error, ${session.castDevice?.friendlyName})")
            resetDiscovery()
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            val reason = CastStatusCodes.getStatusCodeString(reason)
            connector.logMessage("onSessionSuspended($session, $reason, ${session.castDevice?.friendlyName})")
        }

        /**
         * Wraps the session's GMS device in a new device-backed wrapper, which equals a
         * route-backed wrapper for the same receiver by id or name. The listener is told before
         * the service configures the session. With no castDevice, the listener is skipped but the
         * session is still configured.
         */
        private fun configureSession(session: CastSession) {
            val device = session.castDevice?.let { CastDeviceWrapper(it) }
            connector.logMessage("configureSession($session)")

            if (device != null) connector.listener?.onServiceConnected(device, connector)

            connector.deviceService.configureSession(session)
            connector.pendingDevice = null
        }

        private fun resetDiscovery() {
            connector.logMessage("resetDiscovery()")
            connector.deviceService.resetDiscovery()
        }

    }

    companion object {
        private val TAG = GoogleCastConnector::class.java.simpleName
    }

    /**
     * The session listener is registered only inside the withCastContext callback, and
     * sessionManager stays null until that callback runs.
     */
    init {
        this.context = context
        this.deviceService = deviceService
        GoogleDeviceService.withCastContext(context) { castContext ->
            val manager = castContext.sessionManager
            manager.addSessionManagerListener(sessionListener, CastSession::class.java)
            this.sessionManager = manager
        }
    }
}
