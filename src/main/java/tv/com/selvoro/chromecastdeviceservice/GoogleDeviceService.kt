/*
 * Implements CastService for Google Cast by putting three helpers behind the interface: a
 * discovery object that also acts as the service connector, a playback object that acts as the
 * player, and a connector that gives device access. Connecting, disconnecting and resetting go to
 * discovery, and a started CastSession goes to playback. The companion obtains the shared
 * CastContext asynchronously on its own executor.
 */
package tv.com.selvoro.chromecastdeviceservice

import android.content.Context
import app.cast2.CastDevice2
import app.cast2.CastService
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.util.concurrent.Executors
import logging.Logger
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastConnector
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastDiscovery
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastPlayback

/**
 * The Google Cast backend: MediaRouter discovery, CastContext sessions and the remote media client
 * of the current session.
 */
class GoogleDeviceService(context: Context, config: GoogleCastServiceFactory) : CastService {

    /**
     * Each helper gets this service, so they can call back into it.
     */
    private val discovery = GoogleCastDiscovery(this, config, context)
    private val playback = GoogleCastPlayback(this)
    private val access = GoogleCastConnector(this, context)

    override fun getPlayer(): CastService.PlayerController = playback

    override fun getDeviceAccess(): CastService.DeviceAccess = access

    override fun getConnector(): CastService.ServiceConnector = discovery

    /**
     * This backend supplies no connection listener.
     */
    override fun getConnectionListener(): CastService.ConnectionListener? = null

    override fun getServiceName() = "GoogleCast"

    /**
     * A device counts as supported only if it is a CastDeviceWrapper.
     */
    override fun supportsDevice(device: CastDevice2) = isSupported(device)

    fun isSupported(device: CastDevice2) = device is CastDeviceWrapper

    fun connect(device: CastDeviceWrapper) = discovery.selectDevice(device)

    fun disconnect(device: CastDeviceWrapper) = discovery.unselectDevice(device)

    /**
     * A started session is passed on to playback, which sets itself up for it.
     */
    fun configureSession(session: CastSession) = playback.onSessionStarted(session)

    fun resetDiscovery() = discovery.reset()

    companion object {
        // This single thread is shared by every instance and serves only the CastContext lookup.
        private val castContextExecutor = Executors.newSingleThreadExecutor()

        /** Calls back with the shared CastContext once Play services have it; without them, never. */
        fun withCastContext(context: Context, block: (CastContext) -> Unit) {
            // The catch covers a lookup that throws at once, and the failure listener covers one
            // that fails later. In both cases the problem is only logged and block does not run.
            try {
                CastContext.getSharedInstance(context, castContextExecutor)
                    .addOnSuccessListener(block)
                    .addOnFailureListener { Logger.instance().log("GoogleDeviceService", "No cast context: ${it.message}") }
            } catch (e: Exception) {
                Logger.instance().log("GoogleDeviceService", "No cast context: ${e.message}")
            }
        }
    }
}
