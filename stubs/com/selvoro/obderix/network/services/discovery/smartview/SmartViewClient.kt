// Stands in for the SDK's Samsung smart-view client (the Samsung multiscreen SDK is not served): keeps the TV it was asked to connect.
package com.selvoro.obderix.network.services.discovery.smartview

import app.devicediscovery.DeviceDescriptor

class SmartViewClient {
    var connected: DeviceDescriptor? = null
        private set

    /** Stops the search and drops the connection. */
    fun stop() {
        connected = null
    }

    /** Connects to a Samsung TV. */
    fun connect(device: DeviceDescriptor) {
        connected = device
    }
}
