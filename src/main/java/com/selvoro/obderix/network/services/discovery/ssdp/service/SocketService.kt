package com.selvoro.obderix.network.services.discovery.ssdp.service

import java.net.DatagramPacket

/** The UDP socket the SSDP search runs on. */
interface SocketService {
    fun open()
    fun send(message: String)
    fun receive(): DatagramPacket
    fun close()
}
