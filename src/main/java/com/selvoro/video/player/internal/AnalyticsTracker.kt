/*
 * Completes each hit with the protocol fields and forwards it to the GA sender. The client id is
 * read from preferences and created on first use.
 */
package com.selvoro.video.player.internal

import android.content.SharedPreferences
import com.selvoro.video.player.util.LocaleWrapper
import java.util.Locale
import java.util.UUID

/** One GA property: completes each hit with the property, this install's client id and the device, and hands it to the sender. */
internal class AnalyticsTracker(
    override val name: String,
    private val screenUtil: ScreenSizeProvider,
    private val localeWrapper: LocaleWrapper,
    private val userAgentUtil: UserAgentProvider,
    private val gaSender: GoogleAnalyticsTracker,
    private val preferences: SharedPreferences
) : EventSender {

    /**
     * The first read saves a random UUID with apply(), so later reads in this install return the
     * same id.
     */
    private val clientId: String
        get() = preferences.getString(CLIENT_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(CLIENT_ID, it).apply() }

    override fun sendEvent(eventData: Map<String, String>) {
        // The map plus keeps the right side on clashes, so an event key such as "&tid" becomes
        // "tid" and overrides the base value.
        val hit = mapOf(
            "v" to "1",
            "tid" to name,
            "cid" to clientId,
            "sr" to screenUtil.getScreenResolution(),
            "ul" to localeWrapper.displayLanguage(Locale.getDefault().language),
            "ua" to userAgentUtil.userAgent
        ) + eventData.mapKeys { it.key.removePrefix("&") }
        gaSender.sendEvent(hit)
    }

    companion object {
        private const val CLIENT_ID = "gaClientId"
    }
}
