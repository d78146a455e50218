/*
 * The presenter is built once, at construction. createInteractor passes the context, the
 * parameters, the NsdManager and the shared configuration from ConfigurationHolder to the
 * interactor. The presenter then registers itself as the interactor's listener in its init block.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

import android.content.Context
import android.net.nsd.NsdManager
import app.configuration.ConfigurationHolder

/**
 * Builds the [DevicesPresenter] for a [DevicesView] together with its [DevicesInteractor].
 */
internal class DevicesFactory(
    private val view: DevicesView,
    private val additionalParameters: Map<String, String>,
    private val context: Context,
    private val nsdManager: NsdManager
) {

    val presenter: DevicesPresenter = DevicesPresenterImpl(view, createInteractor())
    private fun createInteractor(): DevicesInteractor {
        return DevicesInteractorImpl(
            context,
            additionalParameters,
            nsdManager,
            ConfigurationHolder.configuration
        )
    }
}
