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

    companion object {
        private const val TAG = "Tracking"
        val instance: Tracking by lazy { Tracking() }
    }
}
