/*
 * Runs network service discovery through NsdDeviceConnector, keeps the last devices found, and
 * reports them to the listener as list items. Selecting a device connects the matching one. When
 * the connector reports a pairing code, the code and the additional parameters go to
 * ExternalUserAgentAuthenticator for activation. A list found before the listener is set is stored
 * but not forwarded.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

import android.content.Context
import android.net.nsd.NsdManager
import app.configuration.ConfigurationProvider
import app.devicediscovery.DeviceDescriptor
import app.devices.list.DeviceListItem
import app.discovery.DeviceCodeListener
import app.discovery.DeviceConnector
import app.discovery.NsdDeviceConnector
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentAuthenticator
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback

/**
 * Default implementation for [DevicesInteractor]
 *
 * @property context Context Android context
 * @property additionalParameters Map<String, String> additionalParameters
 * @param nsdManager NsdManager nsdManager
 * @property configuration ConfigurationProvider
 */
internal class DevicesInteractorImpl(
    private val context: Context,
    private val additionalParameters: Map<String, String>,
    nsdManager: NsdManager,
    private val configuration: ConfigurationProvider
) : DevicesInteractor, DeviceCodeListener {

    private var listener: DevicesInteractorListener? = null
    private val discoverer: DeviceConnector = NsdDeviceConnector(context, nsdManager, this)
    /**
     * The last list from the connector. selectDevice looks ids up in it, and a failed or cancelled
     * activation sends it again.
     */
    private var devices: List<DeviceDescriptor> = emptyList()

    override fun startDiscovery() {
        configuration.getNetworkConfiguration()
        configuration.getAnalyticsConfiguration()
        discoverer.startDiscovery()
    }

    override fun onDevicesFound(devices: List<DeviceDescriptor>) {
        this.devices = devices
        listener?.onDevicesFound(devices.map { DeviceListItem(it.id, it.name) })
    }

    override fun setListener(listener: DevicesInteractorListener) {
        this.listener = listener
    }

    override fun selectDevice(deviceID: String) {
        // An id that is not in the last list is ignored. The screen then stays on loading until
        // the code timer fires.
        devices.firstOrNull { it.id == deviceID }?.let {
            discoverer.connectDevice(it)
        }
    }

    override fun stopDiscovery() {
        // Disconnects any connected device, then stops discovery. The fragment calls this from
        // onStop.
        discoverer.disconnectDevice()
        discoverer.stopDiscovery()
    }

    /**
     * Called by the connector once a connected device gives its pairing code.
     */
    override fun onPairingCode(device: DeviceDescriptor, code: String) {
        activateDevice(device, code)
    }

    /**
     * Success reaches the listener through onActivationDone. An error or a cancel hands it the
     * devices found again, so the screen leaves loading for the list instead of code-not-found.
     */
    private fun activateDevice(device: DeviceDescriptor, code: String) {
        val callback = object : ExternalUserAgentCallback {
            override fun onSuccess() {
                listener?.onActivationDone()
            }

            override fun onError(error: Throwable) {
                onDevicesFound(devices)
            }

            override fun onCancel() {
                onDevicesFound(devices)
            }
        }

        ExternalUserAgentAuthenticator(context)
            .autoActivateDevice(code, additionalParameters, callback)
    }
}
