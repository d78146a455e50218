package com.selvoro.obderix.network.services.discovery.ssdp.service

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

/**
 * Sends the search to the SSDP multicast group and receives the devices' replies on the same socket.
 * The system property `obderix.ssdp.group` (host:port) points the group elsewhere, e.g. at a responder on loopback.
 */
class DefaultSocketService(private val context: Context) : SocketService {

    private var socket: DatagramSocket? = null

    private val group: InetSocketAddress
        get() = System.getProperty(GROUP_PROPERTY)?.split(":")?.let { InetSocketAddress(it[0], it[1].toInt()) }
            ?: InetSocketAddress("239.255.255.250", 1900)

    override fun open() {
        socket = DatagramSocket()
    }

    override fun send(message: String) {
        val data = message.toByteArray()
        socket!!.send(DatagramPacket(data, data.size, group))
    }

    override fun receive(): DatagramPacket {
        val packet = DatagramPacket(ByteArray(2048), 2048)
        socket!!.receive(packet)
        return DatagramPacket(packet.data.copyOf(packet.length), packet.length, packet.socketAddress)
    }

    override fun close() {
        socket?.close()
    }

    companion object {
        const val GROUP_PROPERTY = "obderix.ssdp.group"
    }
}
