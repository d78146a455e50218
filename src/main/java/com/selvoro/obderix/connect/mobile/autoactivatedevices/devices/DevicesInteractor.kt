/*
 * Discovery, listener registration, device selection and teardown, driven by the presenter.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

internal interface DevicesInteractor {

    fun startDiscovery()
    fun setListener(listener: DevicesInteractorListener)
    fun selectDevice(deviceID: String)
    fun stopDiscovery()
}
