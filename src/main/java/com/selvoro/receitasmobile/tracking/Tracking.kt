/*
 * Holds one shared instance whose context is set by initialize. Until initialize runs, every
 * tracking call except logEvent sends nothing, because both the GoogleAnalyticsManager hit and the
 * HorizonClient send need that context. Screen views and events each produce an analytics hit plus
 * a Horizon message carrying the same fields as properties; screen-time calls go only to
 * GoogleAnalyticsManager. Many public names are aliases that funnel into trackScreenPause,
 * trackScreenExit or event. The dimension-map helpers only build maps and send nothing.
 */
package com.selvoro.receitasmobile.tracking

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.chartbeat.androidsdk.Tracker
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.utils.GoogleAnalyticsManager

/**
 * The app's screen and event tracking: each screen view and event goes to Google Analytics and to
 * Horizon. The screens' pause and exit calls send how long the screen was shown.
 */
class Tracking private constructor() {

    /**
     * The Application stored by initialize. While it is null, the sends below return without
     * sending.
     */
    private var context: Context? = null

    /**
     * Fetched from GoogleAnalyticsManager on each use rather than kept.
     */
    private val analytics get() = GoogleAnalyticsManager.getInstance()

    /**
     * Sends one screen hit and one Horizon screen-view. A null name becomes an empty string in
     * both and also serves as the Horizon url. For example, trackScreenView("home", "list", "c",
     * "l", "s1") gives Horizon screenName home, screenType list, category c, label l and sessionId
     * s1.
     */
    fun trackScreenView(name: String?, value: String, category: String, label: String, instanceId: String) {
        val screenName = name.orEmpty()
        context?.let { analytics.logEvent(it, Keys.SCREEN.value, analytics.screenHit(screenName, category, label, instanceId)) }
        horizon("screen-view", screenName, mapOf(
            "screenName" to screenName, "screenType" to value, "category" to category, "label" to label, "sessionId" to instanceId
        ))
    }

    /**
     * Records the time under the visibility-time key with action pause; trackScreenPaused and
     * stopPageView are aliases of it.
     */
    fun trackScreenPause(name: String?, duration: Long, sessionId: String) =
        screenTime(name, ACTION_PAUSE, Keys.VISIBILITY_TIME, duration, sessionId)

    fun trackScreenPaused(name: String?, duration: Long, sessionId: String) = trackScreenPause(name, duration, sessionId)

    fun stopPageView(name: String?, duration: Long, sessionId: String) = trackScreenPause(name, duration, sessionId)

    /**
     * Records the time under the total-time key with action exit; trackScreenClose,
     * trackScreenDestroy and trackScreenDestroyed are aliases of it.
     */
    fun trackScreenExit(name: String?, duration: Long, sessionId: String) =
        screenTime(name, ACTION_EXIT, Keys.TOTAL_TIME, duration, sessionId)

    fun trackScreenClose(name: String?, duration: Long, sessionId: String) = trackScreenExit(name, duration, sessionId)

    fun trackScreenDestroy(name: String?, duration: Long, sessionId: String) = trackScreenExit(name, duration, sessionId)

    fun trackScreenDestroyed(name: String?, duration: Long, sessionId: String) = trackScreenExit(name, duration, sessionId)

    fun startPageView(name: String?, duration: Long, sessionId: String) = trackScreenExit(name, duration, sessionId)

    /**
     * The full event form. track, sendEvent, trackItemEvent and sendProgramEvent below all end
     * here, and sendProgramEvent passes the program title as value.
     */
    fun trackEvent(destinationName: String, category: String, action: String, label: String?, position: Int, value: String? = null) =
        event(destinationName, category, action, label, position, value)

    /**
     * Short form: screen goes in as the category, and no position or value is passed, so Horizon
     * gets neither property.
     */
    fun trackEvent(destinationName: String, screen: String, label: String, action: String) =
        event(destinationName, screen, action, label, null, null)

    fun track(destinationName: String, category: String, action: String, label: String?, position: Int, value: String? = null) =
        trackEvent(destinationName, category, action, label, position, value)

    fun sendEvent(destinationName: String, category: String, action: String, label: String?, position: Int) =
        trackEvent(destinationName, category, action, label, position)

    fun trackItemEvent(destinationName: String, categoryName: String, actionType: String, labelType: String, position: Int, value: String?) =
        trackEvent(destinationName, categoryName, actionType, labelType, position, value)

    fun sendProgramEvent(destinationName: String, category: String, action: String, label: String?, position: Int, programTitle: String?) =
        trackEvent(destinationName, category, action, label, position, programTitle)

    /**
     * Passes straight to GoogleAnalyticsManager with the caller's context, so it works before
     * initialize and sends nothing to Horizon.
     */
    fun logEvent(context: Context, name: String, params: Bundle) = analytics.logEvent(context, name, params)

    /** The id the player's analytics know this install by. */
    val globalTrackerId: String get() = AuthManager.getAnonymousId()

    /** The dimensions the player sends with its hits. */
    fun getTrackingMap(isKids: Boolean, isLogged: Boolean, userId: String, origin: String, distribuitionPlatform: String): Map<String, Any> =
        mapOf(
            Keys.USER_ID.value to userId, Keys.CD_GLB_TYPE.value to if (isLogged) "logado" else "anonimo",
            Keys.AREA.value to origin, Keys.PLATFORM.value to distribuitionPlatform, "gp_kids" to isKids,
        )

    /** The same dimensions under the names the cast receiver sends them with. */
    fun getCastTrackingMap(isKids: Boolean, isLogged: Boolean, userId: String): Map<String, Any?> =
        mapOf(Keys.CD_OBDERIX_CASTING.value to userId, Keys.CD_GLB_TYPE_CASTING.value to if (isLogged) "logado" else "anonimo", "gp_kids" to isKids)

    /**
     * Logs the analytics event hit, then sends the Horizon event with destination as its url. A
     * null label, position or value is dropped from the Horizon properties.
     */
    private fun event(destination: String, category: String, action: String, label: String?, position: Int?, value: String?) {
        context?.let { analytics.logEvent(it, Keys.EVENT.value, analytics.eventHit(destination, category, action, label, position, value)) }
        horizon("event", destination, mapOf(
            "destination" to destination, "category" to category, "action" to action,
            "label" to label, "position" to position, "value" to value
        ))
    }

    /**
     * Screen-time hits go only to GoogleAnalyticsManager, as an event bundle. For example,
     * trackScreenExit("home", 3000, "s1") logs screen name home, category screen, action exit, the
     * total-time key set to 3000 and gp_session_id s1.
     */
    private fun screenTime(name: String?, action: String, key: Keys, duration: Long, sessionId: String) {
        val context = context ?: return
        analytics.logEvent(context, Keys.EVENT.value, bundleOf(
            Keys.SCREEN_NAME.value to name.orEmpty(),
            Keys.EVENT_CATEGORY.value to CATEGORY_SCREEN,
            Keys.EVENT_ACTION.value to action,
            key.value to duration,
            SESSION_ID to sessionId
        ))
    }

    /**
     * Every Horizon message carries the schema version and content type from the companion.
     */
    private fun horizon(schemaId: String, url: String, properties: Map<String, Any?>) {
        val context = context ?: return
        // Null values are removed before the cast, so the map handed to send holds no nulls.
        @Suppress("UNCHECKED_CAST")
        HorizonClient.get(context).send(
            schemaId, SCHEMA_VERSION, CONTENT_TYPE, url, "", properties.filterValues { it != null } as Map<String, Any>, null, null
        )
    }

    companion object {
        private const val SCHEMA_VERSION = "1.0"
        private const val CONTENT_TYPE = "receitas"
        private const val CATEGORY_SCREEN = "screen"
        private const val ACTION_PAUSE = "pause"
        private const val ACTION_EXIT = "exit"
        /**
         * Key of the session id in screen-time bundles, written here rather than taken from Keys.
         */
        private const val SESSION_ID = "gp_session_id"

        // The vendors' ids of the app (placeholders: the real ones are not in the sources).
        private const val WELREDOR_WORK_ID = "00000000-0000-0000-0000-000000000000"
        private const val WELREDOR_API_KEY = "00000000-0000-0000-0000-000000000001"
        private const val CHARTBEAT_ACCOUNT_ID = "00000"
        private const val CHARTBEAT_DOMAIN = "receitas.example"

        /**
         * Created with the companion, so every accessor returns this one object.
         */
        private val shared = Tracking()

        /** The screens reach the tracker as Tracking.instance, Tracking.instance() and Tracking.getInstance(). */
        val instance: Tracking
            /**
             * The getter is renamed because its default JVM name, getInstance, would clash with
             * the getInstance function below.
             */
            @JvmName("sharedInstance") get() = shared

        @JvmStatic
        fun instance() = shared

        @JvmStatic
        fun getInstance() = shared

        /**
         * What the Application starts for analytics: the trackers' context, Horizon, the audience
         * SDK with its ids and the page-analytics tracker.
         */
        @JvmStatic
        fun initialize(application: Application) {
            // Stored first, so every send made afterwards has a context.
            shared.context = application
            // The client returned here is not kept; horizon fetches it again from the stored
            // context for each send.
            HorizonClient.get(application)
            // Sets up WelredorManager, which PluginWelredor and ScreenTrackerHolder reach through
            // getInstance.
            WelredorManager.initialize(application, WELREDOR_WORK_ID, WELREDOR_API_KEY, true)
            // Starts the Chartbeat tracker with the account id and domain above.
            Tracker.setupTracker(CHARTBEAT_ACCOUNT_ID, CHARTBEAT_DOMAIN, application)
        }
    }
}
