package com.selvoro.obderix.network.services.discovery.contracts.model

/** How a device was found on the local network. */
enum class DeviceType { NSD, SAMSUNG, SSDPDevice, WEB_OS }
