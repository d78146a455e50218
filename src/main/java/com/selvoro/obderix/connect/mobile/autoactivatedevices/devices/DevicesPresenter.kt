/*
 * Fragment lifecycle and user events, which the presenter turns into view states and interactor
 * calls.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

internal interface DevicesPresenter {

    // Lifecycle
    fun trackScreenView()

    // Lifecycle
    fun start()
    fun stop()
    // User interaction
    fun onSearchAgain()
    fun onDeviceSelected(deviceID: String)
    fun onTvNotFound()
    fun onCodeNotFound()
}
