/*
 * Turns SSDP datagrams into Receiver objects. The bytes become a string, and non-matching messages
 * are dropped. Headers then go into a case-insensitive map, and the needed fields are pulled out.
 * A missing required header yields null.
 */
package network.ssdp

import com.selvoro.obderix.network.services.discovery.ssdp.model.MessageType
import discovery.ssdp.Receiver
import java.net.DatagramPacket

object SsdpParser {

    fun isSearchResponse(ssdpMessage: String) =
        ssdpMessage.contains("NOTIFY * HTTP/1.1") || ssdpMessage.contains("HTTP/1.1 200 OK")

    fun parsePacket(datagram: DatagramPacket): Receiver? {
        // Decodes only the bytes from offset over length, not the whole buffer.
        return datagram.data?.let { parseMessage(String(it, datagram.offset, datagram.length)) }
    }

    /*
     * Headers are parsed following the HTTP/1.1 protocol semantic.
     * */
    fun parseHeaders(content: String): Map<String, String> {
        // Splitting at the first colon keeps colons inside values such as URLs. Lines without a
        // colon, like the start line, are dropped, and a repeated header keeps its last value.
        return content
            .split("\r\n")
            .map { it.split(":", limit = 2) }
            .filter { it.size == 2 }
            .map { it[0].trim() to it[1].trim() }
            .toMap()
    }

    fun parseMessage(ssdpMessage: String): Receiver? {

        if (!isSearchResponse(ssdpMessage)) return null

        val headers = parseHeaders(ssdpMessage).toSortedMap(String.CASE_INSENSITIVE_ORDER)

        val event: String
        val type: MessageType

        // "uuid:x::urn:y" gives ["uuid:x", "urn:y"], and only the first part is kept.
        val deviceServiceUuid = headers["USN"]?.split("::") ?: return null
        // "max-age=1800" gives 1800; a missing or non-numeric value discards the message.
        val maxAge = headers["Cache-Control"]?.split("=")?.getOrNull(1)?.toLongOrNull() ?: return null

        // NT wins when both NT and ST are present, matching the type chosen below.
        event = headers["NT"] ?: headers["ST"] ?: return null

        type = when {
            headers.containsKey("NT") -> MessageType.NOTIFY
            headers.containsKey("ST") -> MessageType.OK
            else -> return null
        }

        val ssdpEventOnDiscovery = headers["NTS"] ?: ""

        return Receiver(deviceServiceUuid[0], maxAge, type, event, ssdpEventOnDiscovery, headers)
    }
}
