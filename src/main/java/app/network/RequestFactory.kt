/*
 * Builds an AsyncClient as a TimeoutHttpClient with the given timeout, 0 by default.
 */
package app.network

import network.AsyncClient
import network.TimeoutHttpClient

object RequestFactory {
    fun create(requestTimeOut: Long = 0): AsyncClient {
        return TimeoutHttpClient(requestTimeOut)
    }
}
