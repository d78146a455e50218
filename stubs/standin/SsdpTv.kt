// Stands in for a TV on the local network: answers the SDK's SSDP searches on loopback with its name and pairing code.
package standin

import app.discovery.NsdDeviceConnector
import com.selvoro.obderix.network.services.discovery.ssdp.service.DefaultSocketService
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

object SsdpTv {
    private var socket: DatagramSocket? = null

    /** Starts the TV (with or without a pairing code) on 127.0.0.1 and points the SDK's SSDP group there; returns its port. */
    fun start(name: String, userCode: String?): Int {
        val server = DatagramSocket(0, InetAddress.getLoopbackAddress())
        socket = server
        System.setProperty(DefaultSocketService.GROUP_PROPERTY, "127.0.0.1:${server.localPort}")
        thread(isDaemon = true, name = "SsdpTv") {
            val buffer = ByteArray(2048)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    server.receive(packet)
                } catch (closed: IOException) {
                    break
                }
                val search = String(packet.data, 0, packet.length)
                val target = search.lines().firstOrNull { it.startsWith("ST:", ignoreCase = true) }?.substringAfter(":")?.trim()
                if (!search.startsWith("M-SEARCH") || (target != TYPE && target != "ssdp:all")) continue
                val reply = "HTTP/1.1 200 OK\r\nCache-Control: max-age=1800\r\nST: $TYPE\r\n" +
                    "USN: uuid:$name::$TYPE\r\nSERVER: $name\r\n" + (userCode?.let { "userCode: $it\r\n" } ?: "") + "\r\n"
                val bytes = reply.toByteArray()
                server.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
            }
        }
        return server.localPort
    }

    /** Switches the TV off; searches still go to its address on loopback, and nobody answers. */
    fun stop() {
        socket?.close()
    }

    private const val TYPE = NsdDeviceConnector.SSDP_SEARCH_TARGET
}
