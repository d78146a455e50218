/*
 * Runs SSDP discovery over a socket service and passes each parsed receiver to a listener. A
 * search opens the socket and launches three loops on one scope. One sends a search request every
 * 10 seconds, one blocks on receive and parses each packet, and one checks every 5 seconds that
 * the app process is still listed, stopping the search when it is not. All loops run while scope
 * is non-null. A failure on open stops the search and starts a new one a second later.
 */
package com.selvoro.obderix.network.services.discovery.ssdp.service

import android.app.ActivityManager
import android.content.Context
import discovery.ssdp.SsdpConfiguration
import java.lang.ref.WeakReference
import java.net.DatagramPacket
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger
import network.ssdp.SsdpParser

class SSDPServiceImpl(
    context: Context,
    listener: DiscoveryListener?,
    private val socketService : SocketService = DefaultSocketService(context)
) {

    companion object

    /**
     * Weak references keep neither the context nor the listener alive. A cleared context makes the
     * lifecycle loop stop the search, and a cleared or null listener just drops notifications.
     */
    private val contextRef = WeakReference(context)
    private val listenerRef = WeakReference(listener)

    /**
     * Three threads, one each for the send, receive and lifecycle loops, so a blocking receive
     * never stalls the other two. Stopping shuts the pool down and puts in a new one, whose
     * threads start with the next search.
     */
    private var dispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()

    /**
     * Non-null only while searching; the loops poll it, so setting it to null ends each loop at
     * its next check.
     */
    var scope: CoroutineScope? = null
        private set

    fun startSearching(ssdpConfiguration: SsdpConfiguration) {
        // A second call while searching does nothing.
        if (isSearching()) return
        scope = CoroutineScope(dispatcher)
        scope?.launch {
            beginSearching(ssdpConfiguration)
        }
    }

    suspend fun beginSearching(ssdpConfiguration: SsdpConfiguration) {
        // Each helper launches its loop as a child and returns at once, so the three loops run
        // side by side.
        try {
            socketService.open()
            sendSocketSearchMessage(ssdpConfiguration.searchTarget)
            receiveSocketData()
            checkApplicationLifecycle()
        } catch (e: Throwable) {
            log("DEVICE SEARCHING OPEN SOCKET ERROR: ${e.message ?: "no-message"}")
            restartSearch(ssdpConfiguration)
        }
    }

    fun stopSearching() {
        val theScope = scope ?: return
        // Cleared before closing so the loops already read isSearching as false.
        scope = null
        closeSocketAndCancel(theScope)
    }

    private suspend fun sendSocketSearchMessage(searchTarget: String) {
        scope?.launch {
            while (isSearching()) {
                log("Sending search request...")
                try {
                    socketService.send(SearchRequest(searchTarget).toString())
                } catch (e: Throwable) {
                    log("DEVICE SEARCHING SEND DATA ERROR : ${e.message ?: "no-message"}")
                }
                delay(10_000)
            }
        }
    }

    private suspend fun receiveSocketData() {
        scope?.launch {
            while (isSearching()) {
                log("Waiting for data...")
                try {
                    val datagramPacket = socketService.receive()
                    parseAndNotify(datagramPacket)
                } catch (e: Throwable) {
                    log("DEVICE SEARCHING RECEIVE DATA ERROR : ${e.message ?: "no-message"}")
                    // Pauses after a failed receive so a persistent error does not spin the
                    // thread.
                    delay(3000)
                }
            }
        }
    }

    private fun closeSocketAndCancel(scope: CoroutineScope) {
        try {
            socketService.close()
        } catch (error: Throwable) {
            log("Close socket error: ${error.message ?: "no-message"}")
        } finally {
            scope.cancel(CancellationException("Ended searching."))
            dispatcher.close()
            // A fresh pool gives a later startSearching live threads.
            dispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
        }
    }

    private fun restartSearch(ssdpConfiguration: SsdpConfiguration) {
        // The current scope is cancelled by stopSearching, so the restart runs on its own scope
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // The wait lets stopSearching below clear scope first; otherwise startSearching would
            // see a search running and return.
            delay(1_000)
            startSearching(ssdpConfiguration)
        }
        stopSearching()
    }

    fun isSearching(): Boolean = scope != null

    private fun parseAndNotify(datagram: DatagramPacket) {
        val receiver = SsdpParser.parsePacket(datagram)
        if (receiver != null) {
            log(message = "Discovered receiver: $receiver")
            listenerRef.get()?.onReceiverDiscovered(receiver)
        }
    }

    private fun log(message: String) {
        Logger.log("SSDPService, $message")
    }

    private suspend fun checkApplicationLifecycle() {
        scope?.launch {
            while (isProcessRunning(contextRef.get())) {
                log("Application is alive.")
                delay(5_000)
            }
            log("Application died.")
            stopSearching()
        }
    }

    private fun isProcessRunning(context: Context?): Boolean {
        val packageName = context?.packageName ?: return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as?ActivityManager ?: return  false
        manager.runningAppProcesses?.forEach {
            // Only a process named exactly as the package counts; a null process list or a missing
            // service gives false.
            if (it.processName == packageName) {
                return true
            }
        }
        return false
    }


}
