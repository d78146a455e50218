/*
 * Posts analytics payloads to the Google Analytics collect endpoint, or keeps them in a repository
 * when the device is offline or a post fails. Both public methods launch on the injected scope, so
 * they return at once and the sending happens later. sendEvent handles one payload, and trackAll
 * replays every stored payload once the device is online. An HttpException does not store the
 * payload; it raises GA_UNTRACKED_EVENT on the container instead.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.plugin.container.ga.GASchema
import io.meltaria.player.components.Container
import io.meltaria.player.utils.withPayload
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal open class GoogleAnalyticsTracker(
    private val coroutineScope: CoroutineScope,
    private val httpClient: HttpClient,
    private val networkManager: NetworkTypeResolver,
    private val gaRepository: GaRepository,
    private val container: Container
) {
    fun sendEvent(eventData: Map<String, String>) {
        coroutineScope.launch {
            if (isGaEnabled()) {
                trackGaEvent(eventData)
            } else {
                gaRepository.storeEvent(eventData)
            }
        }
    }

    fun trackAll() {
        coroutineScope.launch {
            if (isGaEnabled()) {
                // A replayed payload that fails again is passed back to storeEvent by
                // trackGaEvent.
                gaRepository.loadEvents().forEach { eventData ->
                    trackGaEvent(eventData)
                }
            }
        }
    }

    /**
     * A null connectivity answer counts as offline, so the event is stored rather than sent.
     */
    private fun isGaEnabled() = networkManager.isNetworkConnected() ?: false

    private suspend fun trackGaEvent(eventData: Map<String, String>) {
        PlayerLogger.debug(
            GoogleAnalyticsTracker::class.simpleName,
            "Tracking google analytics events. Payload: $eventData"
        )

        try {
            val response = httpClient.post(ServerSettings.resolve(GA_URL), eventData)
            if (response.isError) {
                gaRepository.storeEvent(eventData) // store event to try again later
            }
        } catch (exception: UnknownHostException) {
            gaRepository.storeEvent(eventData) // store event to try again later
        } catch (exception: HttpException) {
            // The payload is not stored, so it is not retried. Listeners get its event action, or
            // null when the payload has no such key.
            container.trigger(InternalEvent.GA_UNTRACKED_EVENT.value, Bundle().withPayload(
                    InternalEventData.GA_EVENT_NAME.value to eventData[GASchema.GACustomParamIds.EVENT_ACTION.id]
            ))
        }
    }

    companion object {
        private const val GA_URL = "https://www.google-analytics.com/collect"
    }
}
