package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

/**
 * Told by the interactor once a device activation succeeds.
 */
internal interface DevicesInteractorListener {
    fun onActivationDone()
}
