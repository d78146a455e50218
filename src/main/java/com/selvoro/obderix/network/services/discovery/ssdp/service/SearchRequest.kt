/*
 * Builds an SSDP M-SEARCH request with the multicast host, the discover header, the given search
 * target and a wait of 3, each line ending in CRLF, then a blank line.
 */
package com.selvoro.obderix.network.services.discovery.ssdp.service

private const val EOL = "\r\n"

class SearchRequest(private val searchTarget: String) {

    private val host = "Host:239.255.255.250:1900"
    private val man = "Man:\"ssdp:discover\""
    private val maxWait = 3

    override fun toString(): String {
        return "M-SEARCH * HTTP/1.1" + EOL +
                host + EOL +
                man + EOL +
                StringBuilder("ST").append(":").append(" ").append(searchTarget).toString() + EOL +
                StringBuilder("MX").append(":").append(" ").append(maxWait).toString() + EOL +
                EOL
    }
}
