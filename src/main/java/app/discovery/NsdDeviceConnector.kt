package app.discovery

import android.content.Context
import android.net.nsd.NsdManager
import app.devicediscovery.DeviceDescriptor
import app.tv.TvListener
import com.selvoro.obderix.network.services.discovery.contracts.model.DeviceType
import com.selvoro.obderix.network.services.discovery.smartview.a_2

class NsdDeviceConnector(
        var context: Context,
        var nsdManager: NsdManager,
        val networkDiscoveryServiceListener: DeviceCodeListener
) : DeviceConnector {

    var tvListener: TvListener? = null
    var smartViewClient: a_2? = null
    var samsungDevices = listOf<DeviceDescriptor>()
    var nsdDevices = listOf<DeviceDescriptor>()
    var webOsDevices = listOf<DeviceDescriptor>()
    var ssdpDevices = listOf<DeviceDescriptor>()

    /**
     * Does nothing while smartViewClient is null.
     */
    override fun stopDiscovery() {
        smartViewClient?.a()
    }

    override fun connectDevice(device: DeviceDescriptor) {
        // NSD, SSDP and webOS devices only report their pairing code. Samsung devices go to
        // smartViewClient. All other types are ignored.
        when(device.type) {
            DeviceType.NSD -> handleUserCode(device)
            DeviceType.SAMSUNG -> smartViewClient?.b(device)
            DeviceType.SSDPDevice -> handleUserCode(device)
            DeviceType.WEB_OS -> handleUserCode(device)
            else -> {}
        }
    }

    override fun disconnectDevice() {
        tvListener?.disconnect()
    }

    // Passes the device's "userCode" header on to the listener, if the device has one
    fun handleUserCode(device: DeviceDescriptor): Unit? {
        // Returns null, and the listener is never called, when the header is absent.
        return device.headers["userCode"]?.let {
            networkDiscoveryServiceListener.onPairingCode(device, it)
        }
    }
}
