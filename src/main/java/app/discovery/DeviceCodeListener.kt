package app.discovery

import app.devicediscovery.DeviceDescriptor

/**
 * Receives the pairing code carried by a device, along with that device.
 */
interface DeviceCodeListener {
    fun onPairingCode(device: DeviceDescriptor, code: String)
}
