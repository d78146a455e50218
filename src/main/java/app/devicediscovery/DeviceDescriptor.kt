package app.devicediscovery

import com.selvoro.obderix.network.services.discovery.contracts.model.DeviceType

/** A device found on the local network, with the headers (or TXT attributes) it announced. */
data class DeviceDescriptor(val id: String, val type: DeviceType, val headers: Map<String, String>, val name: String = id)
