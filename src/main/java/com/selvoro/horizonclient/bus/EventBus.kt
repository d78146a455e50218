/*
 * The constructor starts the ticker, so flushing begins as soon as a bus exists. post and
 * takeUnvalidated only move events into and out of EventStorage under a validated flag; flush
 * drains the validated queue, and upload wraps each batch in an Envelope stamped with the client's
 * UUID and the two counters.
 */
package com.selvoro.horizonclient.bus

import app.analytics2.Envelope
import app.horizon.config.HorizonConfig
import clientstorage.ClientStorage
import com.selvoro.horizonclient.model.InternalEvent
import com.selvoro.horizonclient.network.BadResponseCodeException
import com.selvoro.horizonclient.storage.EventStorage
import com.selvoro.horizonclient.ticker.AndroidTicker
import com.selvoro.receitasmobile.core.ServerSettings
import http.HttpClient
import metrics.SharedMetrics
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.atomic.AtomicLong

/**
 * Queues events and, every flush interval, uploads the validated ones to the events host in batches
 * of at most maxBatchSize. A batch that fails goes back to the queue.
 */
class EventBus(
    ticker: AndroidTicker,
    private val storage: EventStorage,
    private val httpClient: HttpClient,
    private val clientStorage: ClientStorage,
    private val config: HorizonConfig,
    private val metrics: SharedMetrics
) {
    /**
     * dispatchNumber counts upload attempts from 1 and actionCounter sums the actions of every
     * attempted batch: batches of 50 and then 20 carry dispatch 1 and 2 with counters 50 and 70.
     */
    private val dispatchNumber = AtomicLong()
    private val actionCounter = AtomicLong()

    init {
        ticker.start(HorizonConfig.flushIntervalMillis) { flush() }
    }

    fun post(event: InternalEvent, validated: Boolean, callback: EventQueueCallback?) {
        storage.register(arrayOf(event), validated, callback)
    }

    /** Takes every event of the unvalidated queue. */
    fun takeUnvalidated() = storage.takeEvents(storage.count(false), false)

    /**
     * Synchronized, so a tick and any other caller never run flush at the same time.
     */
    @Synchronized
    fun flush() {
        while (storage.hasEvents(true)) {
            val actions = storage.takeEvents(HorizonConfig.maxBatchSize, true)
            // Stops if hasEvents reports events that takeEvents doesn't return, which would
            // otherwise loop forever.
            if (actions.isEmpty()) return
            try {
                upload(actions)
                metrics.sentEvents.addAndGet(actions.size.toLong())
            } catch (e: Exception) {
                metrics.failedDispatches.incrementAndGet()
                android.util.Log.w("EventBus", "could not send events. ${e.message}.")
                // The failed batch goes back to the validated queue and the loop ends, so a host
                // that is down is tried again on the next tick rather than at once.
                storage.register(actions.toTypedArray(), true)
                return
            }
        }
    }

    private fun upload(actions: List<InternalEvent>) {
        val envelope = Envelope(
            horizonClientUUID = clientStorage.clientId,
            horizonClientTenant = config.tenant,
            horizonClientType = HorizonConfig.platform,
            horizonClientDeviceGroup = config.deviceGroup,
            horizonClientTs = System.currentTimeMillis(),
            horizonDispatchNumber = dispatchNumber.incrementAndGet(),
            horizonActionCounter = actionCounter.addAndGet(actions.size.toLong()),
            actions = actions
        )
        // The URL is built on each upload from the environment's events host and the event topic.
        val url = URL(ServerSettings.resolve("${config.environment.horizonEventsHost}/${HorizonConfig.eventTopic}"))
        val response = httpClient.post(url, "application/json", JSONObject(envelope.toMap()).toString(), mapOf())
        // Any code of 300 or more, redirects included, fails the whole batch.
        if (response.code >= 300) throw BadResponseCodeException(response.code)
    }
}
