package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

/**
 * Screen states set by DevicesPresenter; finishActivity closes the whole flow.
 */
internal interface DevicesView {
    fun showLoadingWithCodeTimer()
    fun showCodeTroubleshooting()
    fun showContent()
    fun showLoadingWithTvTimer()
    fun showDevicesList()
    fun showTroubleshooting()
    fun finishActivity()
}
