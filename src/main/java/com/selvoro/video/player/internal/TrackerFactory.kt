/*
 * Supplies the analytics hub with trackers wired to screen, locale, user-agent and
 * shared-preference helpers. Each createTracker call builds a new AnalyticsTracker around the
 * single gaSender passed to this factory.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.util.LocaleWrapper

internal class TrackerFactory(
    playerUA: String,
    private val gaSender: GoogleAnalyticsTracker,
    private val screenUtil: ScreenSizeProvider,
    private val localeWrapper: LocaleWrapper,
    private val userAgentUtil: UserAgentProvider
) : AnalyticsTrackerHub(playerUA) {

    override fun createTracker(trackerUA: String): EventSender {
        return AnalyticsTracker(
            trackerUA,
            screenUtil,
            localeWrapper,
            userAgentUtil,
            gaSender,
            SharedPreferencesProvider.instance.preferences)
    }

    /**
     * Calls trackAll on the sender shared by every tracker this factory created.
     */
    override fun release() {
        gaSender.trackAll()
    }

    override fun createSessionTracker(): DefaultParamsBuilder {
        return DefaultParamsBuilder()
    }

    override fun createPlaybackTracker(): ExceptionHitBuilder {
        return ExceptionHitBuilder()
    }
}
