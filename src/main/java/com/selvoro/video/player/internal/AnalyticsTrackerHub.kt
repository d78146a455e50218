/*
 * Keeps a list of event senders built from user-agent strings and passes event maps to them.
 * create builds a TrackerFactory from the context and container, then calls configureTrackers with
 * the container's product UA. trackEvent reaches every sender, while dispatchNamedEvent reaches
 * only senders named after the player UA.
 */
package com.selvoro.video.player.internal

import android.content.Context
import com.selvoro.video.player.util.LocaleWrapper
import io.meltaria.player.components.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal abstract class AnalyticsTrackerHub(private val playerUserAgent: String) {
    private val trackers: MutableList<EventSender> = mutableListOf()

    fun clearTrackers() {
        trackers.clear()
    }

    /**
     * Compares each sender's name with playerUserAgent; until configureTrackers has run the list
     * is empty and nothing is sent.
     */
    fun dispatchNamedEvent(eventData: Map<String, String>) {
        trackers
            .filter { it.name == playerUserAgent }
            .forEach { it.sendEvent(eventData) }
    }

    /**
     * Clearing first makes repeated calls replace the senders rather than add duplicates; the
     * player-UA sender comes first, and a product-UA sender follows only when productUA is
     * non-null.
     */
    fun configureTrackers(productUA: String?) {
        trackers.clear()
        trackers.add(createTracker(playerUserAgent))
        if (productUA != null) {
            trackers.add(createTracker(productUA))
        }
    }

    fun trackEvent(eventData: Map<String, String>) {
        trackers.forEach {
            it.sendEvent(eventData)
        }
    }

    abstract fun release()
    abstract fun createSessionTracker(): ParamsBuilder
    abstract fun createPlaybackTracker(): ErrorReportBuilder
    abstract fun createTracker(trackerUA: String): EventSender

    companion object {
        private fun buildTracker(context: Context, container: Container): TrackerFactory {
            val playerUserAgent = container.playerUA()
            val scope = CoroutineScope(Dispatchers.IO)
            // Looks up the HttpClient provider by class; Map.getValue throws
            // NoSuchElementException when no entry exists for that key.
            val httpClient = DependencyGraphHolder.dependencies.getValue(HttpClient::class).invoke() as HttpClient
            val networkTypeResolver = NetworkTypeResolver(context)
            val gaRepository = GaRepository(context)
            val googleAnalyticsTracker =
                GoogleAnalyticsTracker(scope, httpClient, networkTypeResolver, gaRepository, container)
            return TrackerFactory(
                playerUA = playerUserAgent,
                gaSender = googleAnalyticsTracker,
                screenUtil = ScreenSizeProvider(context),
                localeWrapper = LocaleWrapper(context),
                userAgentUtil = UserAgentProvider(context)
            )
        }

        fun create(context: Context, container: Container): TrackerFactory =
            buildTracker(context, container).apply {
                configureTrackers(container.productUA())
            }
    }
}
