/*
 * Receives a picked device id, which DevicesFragment forwards to the presenter.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

interface DeviceSelectionListener {

    fun onDeviceSelected(deviceID: String)
}
