package com.selvoro.obderix.network.services.discovery.ssdp.service

import discovery.ssdp.Receiver

/**
 * All callbacks are executed out of the main thread.
 * @see [SSDPServiceImpl] to see the call of this methods.
 */
interface DiscoveryListener {

    /**
     * Called only for packets that SsdpParser could parse.
     */
    fun onReceiverDiscovered(receiver: Receiver)

}
