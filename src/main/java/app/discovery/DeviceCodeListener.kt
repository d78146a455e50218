package app.discovery

import app.devicediscovery.DeviceDescriptor

/**
 * Receives the devices found so far, and the pairing code carried by a device, along with that device.
 */
interface DeviceCodeListener {
    fun onDevicesFound(devices: List<DeviceDescriptor>)
    fun onPairingCode(device: DeviceDescriptor, code: String)
}
