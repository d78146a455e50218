/*
 * Builds the parameter bundles and maps of analytics hits and sends events through GaClient. One
 * shared instance, reached by getInstance, holds no state, so every method but logEvent only
 * builds values. Bundles mix keys from the Keys enum with private keys kept in the companion, and
 * booleans go in as "true" or "false" text rather than as booleans.
 */
package com.selvoro.receitasmobile.core.utils

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.selvoro.receitasmobile.tracking.Keys
import ga.GaClient

/**
 * Builds the Google Analytics hits of the app and sends them.
 */
class GoogleAnalyticsManager private constructor() {

    /**
     * The logged flag goes in as text: isUserLogged = true becomes "true" under gp_logged.
     */
    fun buildScreenViewParams(screenName: String, isUserLogged: Boolean, userId: String, screenClass: String): Bundle =
        bundleOf(
            SCREEN_NAME to screenName,
            SCREEN_CLASS to screenClass,
            Keys.USER_ID.value to userId,
            LOGGED to isUserLogged.toString()
        )

    /**
     * Same bundle as buildScreenViewParams under a second name for callers.
     */
    fun buildScreenViewBundle(screenName: String, isUserLogged: Boolean, userId: String, screenClass: String) =
        buildScreenViewParams(screenName, isUserLogged, userId, screenClass)

    /**
     * Unlike the screen-view bundle, this keys the screen name by Keys.SCREEN_NAME rather than the
     * companion's SCREEN_NAME, and adds the session id and event label.
     */
    fun screenHit(screenName: String, category: String, label: String, sessionId: String): Bundle =
        bundleOf(
            Keys.SCREEN_NAME.value to screenName,
            Keys.EVENT_CATEGORY.value to category,
            Keys.EVENT_LABEL.value to label,
            SESSION_ID to sessionId
        )

    /**
     * Null label, position and value still get their keys; bundleOf stores null under them rather
     * than leaving them out, and position keeps its Int type.
     */
    fun eventHit(destination: String, category: String, action: String, label: String?, position: Int?, value: String?): Bundle =
        bundleOf(
            Keys.GP_DESTINY.value to destination,
            Keys.EVENT_CATEGORY.value to category,
            Keys.EVENT_ACTION.value to action,
            Keys.EVENT_LABEL.value to label,
            Keys.GP_ITEM_POSITION.value to position,
            Keys.EVENT_VALUE.value to value
        )

    /**
     * Hands name and params to GaClient unchanged.
     */
    fun logEvent(context: Context, name: String, params: Bundle) = GaClient.logEvent(name, params)

    /** The custom dimensions of the player's hits: the user and whether signed in. */
    fun buildGaDimensions(userId: String): Map<String, Any> =
        mapOf(Keys.CD_OBDERIX.value to userId, Keys.CD_GLB_TYPE.value to userType(userId.isNotEmpty()))

    /** The parameters of the player's GA4 events. */
    fun getGoogleAnalyticsParams(
        country: String, userId: String, hsid: String, isLogged: Boolean,
        isSubscriber: Boolean, isKids: Boolean, isOffline: Boolean, isCasting: Boolean,
    ): LinkedHashMap<String, String> = linkedMapOf(
        Keys.GP_COUNTRY_CONSUME.value to country, Keys.USER_ID.value to userId, HSID to hsid, LOGGED to isLogged.toString(),
        Keys.CD_SUBSCRIBER.value to isSubscriber.toString(), KIDS to isKids.toString(),
        Keys.CD_PLAYBACK_ONLINE_OFFLINE.value to if (isOffline) "offline" else "online", CASTING to isCasting.toString(),
    )

    /** The tags of the player's GA hits, under the event they go with. */
    fun buildGaTags(
        userId: String, application: String, isLogged: Boolean, isSubscriber: Boolean, isKids: Boolean, isAccessibilityOn: Boolean,
    ): LinkedHashMap<String, Map<String, String>> = linkedMapOf(
        Keys.EVENT.value to mapOf(
            Keys.USER_ID.value to userId, Keys.APPLICATION.value to application, LOGGED to isLogged.toString(),
            Keys.CD_SUBSCRIBER.value to isSubscriber.toString(), KIDS to isKids.toString(), Keys.GP_ACCESSIBILITY.value to isAccessibilityOn.toString(),
        )
    )

    /**
     * buildGaDimensions derives the flag from the user id, so an empty id, such as AuthManager's
     * "" when logged out, gives "anonimo".
     */
    private fun userType(isLogged: Boolean) = if (isLogged) "logado" else "anonimo"

    companion object {
        private const val HSID = "gp_hsid"
        private const val KIDS = "gp_kids"
        private const val CASTING = "gp_casting"
        private const val SCREEN_NAME = "screen_name"
        private const val SCREEN_CLASS = "screen_class"
        private const val LOGGED = "gp_logged"
        private const val SESSION_ID = "gp_session_id"

        /**
         * Created once with the companion; the private constructor keeps it the only instance.
         */
        private val instance = GoogleAnalyticsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
