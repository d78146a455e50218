/*
 * Runs two network searches at once, DNS-SD through NsdManager and SSDP through SSDPServiceImpl,
 * and merges what they find into one device list for the DeviceCodeListener. Each source keeps its
 * own list, and every change sends the whole concatenation again. NSD services are resolved one at
 * a time; a refused resolve is queued and retried when a resolve finishes. Connecting hands a
 * device's "userCode" header to the listener as a pairing code, except for Samsung devices, which
 * go to the SmartViewClient when one is set.
 */
package app.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.devicediscovery.DeviceDescriptor
import app.tv.TvListener
import com.selvoro.obderix.network.services.discovery.contracts.model.DeviceType
import com.selvoro.obderix.network.services.discovery.smartview.SmartViewClient
import com.selvoro.obderix.network.services.discovery.ssdp.service.DiscoveryListener
import com.selvoro.obderix.network.services.discovery.ssdp.service.SSDPServiceImpl
import discovery.ssdp.Receiver
import discovery.ssdp.SsdpConfiguration

class NsdDeviceConnector(
        var context: Context,
        var nsdManager: NsdManager,
        val networkDiscoveryServiceListener: DeviceCodeListener
) : DeviceConnector, DiscoveryListener {

    var tvListener: TvListener? = null
    var smartViewClient: SmartViewClient? = null
    /**
     * Only nsdDevices and ssdpDevices are assigned in this class; samsungDevices and webOsDevices
     * are only read here, by notifyDevices.
     */
    var samsungDevices = listOf<DeviceDescriptor>()
    var nsdDevices = listOf<DeviceDescriptor>()
    var webOsDevices = listOf<DeviceDescriptor>()
    var ssdpDevices = listOf<DeviceDescriptor>()

    /** Holds this connector as its listener weakly; the connector holds the service. */
    private val ssdpService = SSDPServiceImpl(context, this)

    /** Services whose resolve was refused while another resolve was active; resolved one after another. */
    private val pendingResolves = ArrayDeque<NsdServiceInfo>()

    /** NSD services are resolved to read their TXT attributes (the pairing code among them). */
    private val nsdDiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onServiceFound(serviceInfo: NsdServiceInfo) {
            nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
                override fun onServiceResolved(info: NsdServiceInfo) {
                    // Missing TXT values become empty strings, so every attribute key reaches the
                    // descriptor.
                    val attributes = info.attributes.mapValues { String(it.value ?: ByteArray(0)) }
                    // The entry with the same service name is dropped first, so a re-resolved
                    // service replaces its old entry instead of appearing twice.
                    nsdDevices = nsdDevices.filter { it.id != info.serviceName } +
                        DeviceDescriptor(info.serviceName, DeviceType.NSD, attributes)
                    notifyDevices()
                    // Starting the next queued service after each success is what drains the
                    // queue.
                    pendingResolves.removeFirstOrNull()?.let { onServiceFound(it) }
                }

                override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {
                    // FAILURE_ALREADY_ACTIVE means another resolve is running, so this one waits;
                    // any other failure drops the service and moves on. Example: A, B and C found
                    // together, with B and C refused, resolve in turn as A, then B, then C finish.
                    if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) pendingResolves.addLast(info)
                    else pendingResolves.removeFirstOrNull()?.let { onServiceFound(it) }
                }
            })
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo) {
            // Removal is by service name, the same key the resolved descriptor uses as its id.
            nsdDevices = nsdDevices.filter { it.id != serviceInfo.serviceName }
            notifyDevices()
        }

        override fun onDiscoveryStarted(serviceType: String) {}
        override fun onDiscoveryStopped(serviceType: String) {}
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {}
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
    }

    override fun startDiscovery() {
        // Both searches start together; their results arrive through separate callbacks and meet
        // in notifyDevices.
        nsdManager.discoverServices(NSD_SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, nsdDiscoveryListener)
        ssdpService.startSearching(SsdpConfiguration().apply { searchTarget = SSDP_SEARCH_TARGET })
    }

    /**
     * Stops the NSD and SSDP searches; the Samsung client only while it is set.
     */
    override fun stopDiscovery() {
        smartViewClient?.stop()
        nsdManager.stopServiceDiscovery(nsdDiscoveryListener)
        ssdpService.stopSearching()
    }

    // A TV answers every search again, so it replaces its earlier entry
    override fun onReceiverDiscovered(receiver: Receiver) {
        // The SERVER property, when present, is the fourth descriptor argument, else the receiver
        // id is used.
        ssdpDevices = ssdpDevices.filter { it.id != receiver.id } +
            DeviceDescriptor(receiver.id, DeviceType.SSDPDevice, receiver.properties, receiver.properties["SERVER"] ?: receiver.id)
        notifyDevices()
    }

    private fun notifyDevices() {
        // Always sends the full merged list rather than the change, Samsung entries first and SSDP
        // last.
        networkDiscoveryServiceListener.onDevicesFound(samsungDevices + nsdDevices + webOsDevices + ssdpDevices)
    }

    override fun connectDevice(device: DeviceDescriptor) {
        // NSD, SSDP and WEB_OS devices are not connected here; only their pairing code is
        // reported. Any other type is ignored.
        when(device.type) {
            DeviceType.NSD -> handleUserCode(device)
            // Nothing happens when no SmartViewClient has been set.
            DeviceType.SAMSUNG -> smartViewClient?.connect(device)
            DeviceType.SSDPDevice -> handleUserCode(device)
            DeviceType.WEB_OS -> handleUserCode(device)
            else -> {}
        }
    }

    override fun disconnectDevice() {
        // Acts only through tvListener; with none set, disconnecting does nothing.
        tvListener?.disconnect()
    }

    // Passes the device's "userCode" header on to the listener, if the device has one
    fun handleUserCode(device: DeviceDescriptor): Unit? {
        // Returns null when the header is absent, otherwise the Unit from the listener call.
        return device.headers["userCode"]?.let {
            networkDiscoveryServiceListener.onPairingCode(device, it)
        }
    }

    companion object {
        /**
         * These must match what the devices advertise, or neither search finds them.
         */
        const val NSD_SERVICE_TYPE = "_obderix-activation._tcp."
        const val SSDP_SEARCH_TARGET = "urn:obderix:device:activation:1"
    }
}
