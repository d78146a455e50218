package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context
import app.cast2.CastDevice2
import app.cast2.CastService
import app.cast2.CastServiceListener
import com.google.android.gms.cast.CastMediaControlIntent
import f2.m_2
import f2.n_2
import logging.Logger2
import tv.com.selvoro.chromecastdeviceservice.CastDeviceWrapper
import tv.com.selvoro.chromecastdeviceservice.GoogleCastServiceFactory
import tv.com.selvoro.globocastsdk.commons.threading.BackgroundExecutor
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerHolder

class GoogleCastDiscovery(
    private val service: CastService,
    private val config: GoogleCastServiceFactory,
    context: Context
) : ListenerHolder<CastServiceListener>(), CastService.DeviceDiscovery {

    companion object {
        private val TAG = GoogleCastDiscovery::class.java.simpleName
    }

    private val mediaRouter: n_2 = n_2.i(context)

    /**
     * Router callback is invoked for each route changed event that occurs on the MediaRouter
     */
    private val routerCallback: n_2.b_2 = object : n_2.b_2() {
        override fun onRouteAdded(router: n_2?, route: n_2.i_2?) {
            super.onRouteAdded(router, route)
            notifyDevicesChanged() // route was added, routes probably changed
        }

        override fun onRouteChanged(router: n_2?, select: n_2.i_2?) {
            super.onRouteChanged(router, select)
            notifyDevicesChanged() // route changed, routes probably changed
        }

        override fun onRouteRemoved(router: n_2?, route: n_2.i_2?) {
            super.onRouteRemoved(router, route)
            notifyDevicesChanged() // router removed, routes probably changed
        }

        override fun onRouteSelected(router: n_2?, select: n_2.i_2?) {
            super.onRouteSelected(router, select)
            logMessage("onRouteSelected($router, ${select?.m()})")
        }

        override fun onRouteUnselected(router: n_2?, select: n_2.i_2?) {
            super.onRouteUnselected(router, select)
            logMessage("onRouteUnselected($router, ${select?.m()})")
        }

        override fun onRouteUnselected(router: n_2?, route: n_2.i_2?, reason: Int) {
            super.onRouteUnselected(router, route, reason)
            logMessage("onRouteUnselected($router, ${route?.m()}, $reason)")
        }
    }

    init {
        // Registration runs on a background thread, so route events can begin only after
        // construction returns.
        BackgroundExecutor.instance().execute {
            mediaRouter.b(createDiscoveryRequest(), routerCallback, 1)
        }
    }

    private fun logMessage(message: String) {
        Logger2.instance().log(TAG, message)
    }

    /**
     * Creates [CastDeviceWrapper] from MediaRouter's RouteInfo
     * @return CastDeviceWrapper information
     */
    private fun n_2.i_2.toDevice(): CastDeviceWrapper {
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
        for (route in mediaRouter.l()) {
            // A route is rejected when v() or w() is true, or when it shares k() with g(). It is
            // also rejected when it shares m() with m() but not k(), or when f() is not 1.
            val device = if (!route.v() && !route.w()
                && route.k() != mediaRouter.g().k()
                && (route.m() != mediaRouter.m().m() || route.k() == mediaRouter.m().k())
                && (route.f() == 1 && route.f() == 1)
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
    private fun createDiscoveryRequest(): m_2 {
        // Discovery is limited to receivers in the category for config.appId.
        return m_2.a_2()
            .b(CastMediaControlIntent.categoryForCast(config.appId))
            .d()
    }

    /**
     * Resets the discovery mechanism and selects the default route
     */
    private fun reset() {
        // Re-emits the current device list, then selects the route from g().
        logMessage("reset()")
        stopDiscovery()
        startDiscovery()
        selectDevice(CastDeviceWrapper(mediaRouter.g()))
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
        logMessage("select($device, ${device.routeInfo?.m()})")

        // Only route-backed wrappers can be selected; device-backed ones are only logged.
        device.routeInfo?.let {
            mediaRouter.s(it)
        }
    }

    /**
     * Unselects a ChromeCast device
     * @param device The destination Chromecast device
     */
    fun unselectDevice(device: CastDeviceWrapper) {
        logMessage("unselect($device, ${device.routeInfo?.m()})")
        // The device argument is only logged; this call does not depend on it.
        mediaRouter.x(2)
    }

}
