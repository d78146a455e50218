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

    fun buildScreenViewParams(screenName: String, isUserLogged: Boolean, userId: String, screenClass: String): Bundle =
        bundleOf(
            SCREEN_NAME to screenName,
            SCREEN_CLASS to screenClass,
            Keys.USER_ID.value to userId,
            LOGGED to isUserLogged.toString()
        )

    fun buildScreenViewBundle(screenName: String, isUserLogged: Boolean, userId: String, screenClass: String) =
        buildScreenViewParams(screenName, isUserLogged, userId, screenClass)

    fun screenHit(screenName: String, category: String, label: String, sessionId: String): Bundle =
        bundleOf(
            Keys.SCREEN_NAME.value to screenName,
            Keys.EVENT_CATEGORY.value to category,
            Keys.EVENT_LABEL.value to label,
            SESSION_ID to sessionId
        )

    fun eventHit(destination: String, category: String, action: String, label: String?, position: Int?, value: String?): Bundle =
        bundleOf(
            Keys.GP_DESTINY.value to destination,
            Keys.EVENT_CATEGORY.value to category,
            Keys.EVENT_ACTION.value to action,
            Keys.EVENT_LABEL.value to label,
            Keys.GP_ITEM_POSITION.value to position,
            Keys.EVENT_VALUE.value to value
        )

    fun logEvent(context: Context, name: String, params: Bundle) = GaClient.logEvent(name, params)

    companion object {
        private const val SCREEN_NAME = "screen_name"
        private const val SCREEN_CLASS = "screen_class"
        private const val LOGGED = "gp_logged"
        private const val SESSION_ID = "gp_session_id"

        private val instance = GoogleAnalyticsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
