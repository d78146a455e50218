package com.selvoro.receitasmobile.tracking

import android.util.Log

/**
 * The app's event tracker: one event per call, with the screen, category, action and label the
 * screens name.
 */
class Tracking private constructor() {

    fun track(screen: String, category: String, action: String, label: String, position: Int, detail: String? = null) {
        val event = listOfNotNull(category, action, label, position.toString(), detail).joinToString(" / ")
        Log.d(TAG, "$screen: $event")
    }

    fun trackEvent(destinationName: String, category: String, action: String, label: String?, position: Int, value: String? = null) = track(destinationName, category, action, label.orEmpty(), position, value) // placeholder until the analytics work merges

    fun trackEvent(destinationName: String, screen: String, label: String, action: String) = Log.d(TAG, "$destinationName: $screen / $action / $label") // placeholder until the analytics work merges

    fun trackItemEvent(destinationName: String, categoryName: String, actionType: String, labelType: String, position: Int, value: String?) = track(destinationName, categoryName, actionType, labelType, position, value) // placeholder until the analytics work merges

    companion object {
        private const val TAG = "Tracking"
        val instance: Tracking by lazy { Tracking() }

        @JvmName("sharedInstance") fun getInstance() = instance // placeholder until the analytics work merges
    }
}
