/*
 * Sends analytics events as JSON to the GA4 Measurement Protocol collect endpoint, or stores them
 * in Ga4Repository when the device is offline or the send cannot complete. trackEvent reads the
 * endpoint keys from the container options, then hands the work to a coroutine on the io
 * dispatcher. dispatchEvent chooses between sending and saving. sendOnline decides what happens to
 * a failed send. launchPendingEvents later loads the stored events and passes each one through
 * sendOnline again. Events rejected with HttpException are not stored; they are reported to
 * container listeners as untracked events.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import io.meltaria.player.components.Container
import io.meltaria.player.utils.withPayload
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each default argument calls its registered factory when the object is built. Map.getValue throws
 * NoSuchElementException if no factory exists for that class.
 */
internal class Ga4Plugin(
    private val container: Container,
    // Default dependencies are resolved from the registered factories
    private val dispatcherProvider: DispatcherProvider =
        DependencyGraphHolder.dependencies.getValue(DispatcherProvider::class).invoke() as DispatcherProvider,
    private val httpClient: HttpClient =
        DependencyGraphHolder.dependencies.getValue(HttpClient::class).invoke() as HttpClient,
    private val ga4Repository: Ga4Repository =
        DependencyGraphHolder.dependencies.getValue(Ga4Repository::class).invoke() as Ga4Repository,
    private val networkCapability: NetworkConnectivityChecker =
        DependencyGraphHolder.dependencies.getValue(NetworkConnectivityChecker::class).invoke() as NetworkConnectivityChecker
) {
    /**
     * Returns the Job so callers can wait for or cancel the replay. Any error, including one
     * thrown partway through the loop, is only logged.
     */
    fun launchPendingEvents(): Job {
        return SingleThreadDispatcher.launch(dispatcherProvider.io) {
            try {
                sendPendingEvents()
            } catch (t: Throwable) {
                logError("Unable to send pending events to Google Analytics 4: ${t.message}")
            }
        }
    }

    fun trackEvent(data: JSONObject) {
        val apiSecret = getApiSecret(container)
        val firebaseAppId = getFirebaseAppId(container)

        // These checks throw IllegalArgumentException on the caller's thread before anything is
        // launched, so missing keys fail synchronously instead of inside the coroutine.
        require(!apiSecret.isNullOrBlank()) { "apiSecret is null or empty" }
        require(!firebaseAppId.isNullOrBlank()) { "firebase_app_id is null or empty" }

        SingleThreadDispatcher.launch(dispatcherProvider.io) {
            try {
                dispatchEvent(apiSecret, firebaseAppId, data)
            } catch (t: Throwable) {
                logError("OnFailure: Unable to send the event to Google Analytics 4: ${t.message}")
            }
        }
    }

    private fun trackUntrackedEvent(data: JSONObject) {
        // The event name comes from the first entry of "events". For example,
        // {"events":[{"name":"play"}]} yields "play". If the array or its first entry is missing,
        // the name is null.
        val eventName = data.optJSONArray("events")?.optJSONObject(0)?.optString("name")
        container.trigger(
            InternalEvent.GA_UNTRACKED_EVENT.value,
            Bundle().withPayload(
                InternalEventData.GA_EVENT_NAME.value to eventName,
            )
        )
        logInfo("The GAUntrackedEventEvent event was trigger to listeners.")
    }

    private suspend fun dispatchEvent(apiSecret: String, firebaseAppId: String, data: JSONObject) {
        // Connectivity is checked once per event. Offline events go straight to storage without
        // any HTTP attempt.
        val online = networkCapability.isConnected
        logInfo("Sending event to GA4 - online: $online")
        if (online) {
            sendOnline(apiSecret, firebaseAppId, data)
        } else {
            saveEvent(apiSecret, firebaseAppId, data)
        }
    }

    private suspend fun saveEvent(apiSecret: String, firebaseAppId: String, data: JSONObject) {
        logInfo("Saving event to GA4 Repository.")
        try {
            ga4Repository.saveEvent(apiSecret, firebaseAppId, data)
            logInfo("The event has been successfully append to Google Analytics Repository.")
        } catch (e: Exception) {
            logError("The event has not been append to Google Analytics Repository: ${e.message}")
        }
    }

    /**
     * A non-success result and UnknownHostException both store the event for a later retry.
     * HttpException drops it and reports it as untracked. Any other exception propagates to the
     * launching coroutine's catch.
     */
    private suspend fun sendOnline(apiSecret: String, firebaseAppId: String, data: JSONObject) {
        try {
            val url = buildCollectUrl(firebaseAppId, apiSecret)
            val body = data.toString()
            val result = httpClient.post(url, body = body)
            if (result.isSuccess) {
                logInfo("The event has been successfully sent to Google Analytics 4.")
            } else {
                logInfo("The event has not been sent to Google Analytics 4.")
                saveEvent(apiSecret, firebaseAppId, data)
            }
        } catch (e: UnknownHostException) {
            logError("UnknownHostException: The event has not been sent to Google Analytics 4. ${e.message}")
            saveEvent(apiSecret, firebaseAppId, data)
        } catch (e: HttpException) {
            logError("HttpException: The event has not been sent to Google Analytics 4. ${e.message}")
            trackUntrackedEvent(data)
        }
    }

    private suspend fun sendPendingEvents() {
        // When offline, nothing is loaded, so stored events wait for a later call.
        if (!networkCapability.isConnected) return
        val pendingEvents = ga4Repository.loadEvents()
        for (item in pendingEvents) {
            // A failed resend goes through the same paths as a new event, so it may be saved
            // again.
            sendOnline(item.apiSecret, item.firebaseAppId, item.eventData)
        }
        if (pendingEvents.isNotEmpty()) {
            logInfo("Pending events has been sent to Google Analytics 4 - total: ${pendingEvents.size}")
        }
    }

    private fun buildCollectUrl(firebaseAppId: String, apiSecret: String): String {
        return ServerSettings.resolve("https://www.google-analytics.com/mp/collect?firebase_app_id=$firebaseAppId&api_secret=$apiSecret")
    }

    private fun getApiSecret(container: Container): String? {
        // If the option is missing or is not a Map, keys is null and trackEvent's require fails.
        @Suppress("UNCHECKED_CAST")
        val keys = container.options[PlayerOption.GA4_ENDPOINT_KEYS.value] as? Map<String, Any>
        return keys?.get("api_secret") as? String
    }

    private fun getFirebaseAppId(container: Container): String? {
        @Suppress("UNCHECKED_CAST")
        val keys = container.options[PlayerOption.GA4_ENDPOINT_KEYS.value] as? Map<String, Any>
        // A value that is present but not a String is treated the same as a missing one.
        return keys?.get("firebase_app_id") as? String
    }

    private fun logInfo(message: String) = PlayerLogger.debug("GAPlugin-GA4", message)
    private fun logError(message: String) = PlayerLogger.error("GAPlugin-GA4", message)

    companion object
}
