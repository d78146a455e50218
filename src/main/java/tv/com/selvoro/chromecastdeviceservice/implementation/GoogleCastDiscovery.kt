package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context
import app.cast2.CastDevice2
import app.cast2.CastService
import app.cast2.CastServiceListener
import com.google.android.gms.cast.CastMediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import logging.Logger
import tv.com.selvoro.chromecastdeviceservice.CastDeviceWrapper
import tv.com.selvoro.chromecastdeviceservice.GoogleCastServiceFactory
import tv.com.selvoro.globocastsdk.commons.threading.BackgroundExecutor
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerHolder

class GoogleCastDiscovery(
    private val service: CastService,
    private val config: GoogleCastServiceFactory,
    context: Context
) : ListenerHolder<CastServiceListener>(), CastService.ServiceConnector {

    companion object {
        private val TAG = GoogleCastDiscovery::class.java.simpleName
    }

    private val mediaRouter: MediaRouter = MediaRouter.getInstance(context)

    /**
     * Router callback is invoked for each route changed event that occurs on the MediaRouter
     */
    private val routerCallback: MediaRouter.Callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteAdded(router, route)
            notifyDevicesChanged() // route was added, routes probably changed
        }

        override fun onRouteChanged(router: MediaRouter, select: MediaRouter.RouteInfo) {
            super.onRouteChanged(router, select)
            notifyDevicesChanged() // route changed, routes probably changed
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteRemoved(router, route)
            notifyDevicesChanged() // router removed, routes probably changed
        }

        override fun onRouteSelected(router: MediaRouter, select: MediaRouter.RouteInfo) {
            super.onRouteSelected(router, select)
            logMessage("onRouteSelected($router, ${select?.name})")
        }

        override fun onRouteUnselected(router: MediaRouter, select: MediaRouter.RouteInfo) {
            super.onRouteUnselected(router, select)
            logMessage("onRouteUnselected($router, ${select?.name})")
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            super.onRouteUnselected(router, route, reason)
            logMessage("onRouteUnselected($router, ${route?.name}, $reason)")
        }
    }

    init {
        // MediaRouter is called on the main thread, posted so route events begin only after
        // construction returns.
        BackgroundExecutor.instance().executeOnMainThread {
            mediaRouter.addCallback(createDiscoveryRequest(), routerCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        }
    }

    private fun logMessage(message: String) {
        Logger.instance().log(TAG, message)
    }

    /**
     * Creates [CastDeviceWrapper] from MediaRouter's RouteInfo
     * @return CastDeviceWrapper information
     */
    private fun MediaRouter.RouteInfo.toDevice(): CastDeviceWrapper {
        return CastDeviceWrapper(this)
    }

    /**
     * Scans all available routes looking for a valid candidate.
     * @return List of discovered device
     */
    private fun collectDevices(): List<CastDevice2> {
        val devices: MutableList<CastDeviceWrapper?> = mutableListOf()
        // One entry per route, with null for rejected routes, so the set below removes duplicates
        // and nulls together.
        for (route in mediaRouter.routes) {
            // A route is rejected when it is the default or a bluetooth route, or shares the default
            // route's id. It is also rejected when it shares the selected route's name but not its
            // id, or when its playback is not remote.
            val device = if (!route.isDefault && !route.isBluetooth
                && route.id != mediaRouter.defaultRoute.id
                && (route.name != mediaRouter.selectedRoute.name || route.id == mediaRouter.selectedRoute.id)
                && (route.playbackType == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
            ) route.toDevice() else null
            devices.add(device)
        }
        // toSet keeps the first occurrence under wrapper equality (id or name) and preserves route
        // order.
        return devices.toSet().toList().filterNotNull()
    }


    /**
     * Creates media router discovery request
     * @return A new discovery request
     */
    private fun createDiscoveryRequest(): MediaRouteSelector {
        // Discovery is limited to receivers in the category for config.appId.
        return MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(config.appId))
            .build()
    }

    /**
     * Resets the discovery mechanism and selects the default route
     */
    fun reset() {
        // Re-emits the current device list, then selects the route from g().
        logMessage("reset()")
        stopDiscovery()
        startDiscovery()
        selectDevice(CastDeviceWrapper(mediaRouter.defaultRoute))
    }

    override fun getServiceName(): String {
        return service.getServiceName()
    }

    override fun setDiscoveryListener(listener: CastServiceListener?) {
        this.listener = listener
    }

    override fun stopDiscovery() {
        logMessage("stopDiscover not implemented")
    }

    override fun startDiscovery() {
        // Sends a snapshot of the current routes to the listener; nothing is scanned here.
        listener?.onDevicesFound(this, collectDevices())
    }

    /**
     * Notifies all listener about devices changes
     */
    private fun notifyDevicesChanged() {
        val devices = collectDevices()
        listener?.onDevicesFound(this, devices)
    }

    /**
     * Selects a Chromecast device
     * @param device The destination Chromecast device
     */

    fun selectDevice(device: CastDeviceWrapper) {
        logMessage("select($device, ${device.routeInfo?.name})")

        // Only route-backed wrappers can be selected; device-backed ones are only logged.
        device.routeInfo?.let {
            mediaRouter.selectRoute(it)
        }
    }

    /**
     * Unselects a ChromeCast device
     * @param device The destination Chromecast device
     */
    fun unselectDevice(device: CastDeviceWrapper) {
        logMessage("unselect($device, ${device.routeInfo?.name})")
        // The device argument is only logged; this call does not depend on it.
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
    }

}
