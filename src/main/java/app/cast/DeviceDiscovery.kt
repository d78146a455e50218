/*
 * Collects the devices found by each discovery connector, keyed by service name, and sends weakly
 * held listeners the combined list whenever any connector reports. setServices routes every
 * connector's results here, so it must come before startServices.
 */
package app.cast

import app.cast2.CastDevice2
import app.cast2.CastService
import app.cast2.CastServiceListener
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList
import java.util.Hashtable

class DeviceDiscovery : CastServiceListener {

    private val devicesByService = Hashtable<String, List<CastDevice2>>()

    private var services: List<CastService.ServiceConnector> = listOf()

    private val listeners = WeakListenerList<DevicesListener>()


    fun addListener(listener: DevicesListener) {
        listeners.addListener(listener)
    }


    fun stopServices() {
        services.forEach {
            it.stopDiscovery()
        }
    }

    fun getAllDevices(): List<CastDevice2> {
        // Joins the per-service lists. Hashtable order is unspecified, so the order of devices
        // across services is not stable.
        return devicesByService.values.fold(listOf()) { p, c ->
            p + c
        }
    }

    fun removeListener(listener: DevicesListener) {
        listeners.removeListener(listener)
    }

    fun setServices(services: List<CastService.ServiceConnector>) {
        this.services = services
        services.forEach { service ->
            service.setDiscoveryListener(this)
        }
    }

    fun startServices() {
        services.forEach { service: CastService.ServiceConnector ->
            service.startDiscovery()
        }
    }

    override fun onDevicesFound(service: CastService.ServiceConnector, devices: List<CastDevice2>) {
        // A new report replaces that service's earlier list. An empty list drops its devices from
        // the total, and two connectors with the same name overwrite each other.
        devicesByService[service.getServiceName()] = devices
        listeners.getListeners().forEach { it.get()?.onDevicesChanged(getAllDevices()) }
    }

    fun interface DevicesListener {
        fun onDevicesChanged(devices: List<CastDevice2>)
    }
}
