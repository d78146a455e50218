/*
 * States the presenter can put the screen in. DevicesFragment renders each on the UI thread and
 * starts or cancels its timers.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

import app.devices.list.DeviceListItem

internal interface DevicesView {
    fun updateDevices(devices: List<DeviceListItem>)
    fun showLoadingWithCodeTimer()
    fun showCodeTroubleshooting()
    fun showContent()
    fun showLoadingWithTvTimer()
    fun showDevicesList()
    fun showTroubleshooting()
    fun finishActivity()
}
