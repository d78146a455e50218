package com.selvoro.receitasmobile.core.comscore

import com.comscore.Analytics

/**
 * Tells the audience-measurement SDK when the app's content is in the foreground.
 */
class ComscoreManager private constructor() {

    fun trackResume() = Analytics.notifyEnterForeground()

    fun trackPause() = Analytics.notifyExitForeground()

    companion object {
        private val instance = ComscoreManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
