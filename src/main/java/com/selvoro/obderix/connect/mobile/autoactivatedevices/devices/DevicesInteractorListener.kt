package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

import app.devices.list.DeviceListItem

/**
 * Told by the interactor of the devices found and once a device activation succeeds.
 */
internal interface DevicesInteractorListener {
    fun onDevicesFound(devices: List<DeviceListItem>)
    fun onActivationDone()
}
