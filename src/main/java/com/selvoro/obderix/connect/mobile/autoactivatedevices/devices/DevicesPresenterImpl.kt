/*
 * Maps lifecycle and user events to view states and interactor calls, and maps interactor results
 * back to the view. start shows loading with the TV timer and begins discovery. Picking a device
 * shows loading with the code timer. Each not-found timeout shows content with a troubleshooting
 * panel and dispatches an analytics hit.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

import analytics.bus.AnalyticsEventBus
import app.devices.list.DeviceListItem
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType

/**
 * Default implementation for [DevicesPresenter]
 *
 * @property view DevicesView
 * @property interactor DevicesInteractor
 */
internal class DevicesPresenterImpl(
    private val view: DevicesView,
    private val interactor: DevicesInteractor
) : DevicesPresenter, DevicesInteractorListener {

    init {
        // Registers in init, so the listener is set before the fragment can call start and
        // discovery results reach the presenter.
        interactor.setListener(this)
    }

    override fun trackScreenView() {
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.AUTO_ACTIVATE_DEVICE)
    }

    /**
     * The list replaces the loading or troubleshooting state; showContent cancels the TV timer.
     */
    override fun onDevicesFound(devices: List<DeviceListItem>) {
        view.updateDevices(devices)
        view.showContent()
        view.showDevicesList()
    }

    override fun onActivationDone() {
        view.finishActivity()
    }

    override fun onSearchAgain() {
        // Only switches back to the list; discovery is not restarted.
        view.showDevicesList()
        AnalyticsEventBus.instance.dispatchHit(HitEventType.AUTO_ACTIVATE_SEARCH_AGAIN)
    }

    override fun onDeviceSelected(deviceID: String) {
        // Loading and its timer come first. An unknown id or a connector that never reports a code
        // still ends in code troubleshooting after 6 seconds.
        view.showLoadingWithCodeTimer()
        interactor.selectDevice(deviceID)
    }

    override fun onTvNotFound() {
        view.showContent()
        view.showTroubleshooting()
        AnalyticsEventBus.instance.dispatchHit(HitEventType.AUTO_ACTIVATE_DEVICE_TV_NOT_FOUND)
    }

    override fun onCodeNotFound() {
        view.showContent()
        view.showCodeTroubleshooting()
        AnalyticsEventBus.instance.dispatchHit(HitEventType.AUTO_ACTIVATE_CODE_DEVICE_TV_NOT_FOUND)
    }

    override fun start() {
        view.showLoadingWithTvTimer()
        interactor.startDiscovery()
    }

    override fun stop() {
        interactor.stopDiscovery()
    }
}
