/*
 * Contract for searching the network for devices and connecting to one.
 */
package app.discovery

import app.devicediscovery.DeviceDescriptor

interface DeviceConnector {
    fun startDiscovery()
    fun stopDiscovery()
    fun connectDevice(device: DeviceDescriptor)
    fun disconnectDevice()
}
