package com.selvoro.receitasmobile.tracking

import android.content.Context
import android.os.Bundle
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

    fun trackScreenView(name: String?, value: String, category: String, label: String, instanceId: String) = Log.d(TAG, "view $name $value $category $label $instanceId") // placeholder until the analytics work merges
    fun trackScreenPause(name: String?, duration: Long, sessionId: String) = Log.d(TAG, "pause $name $duration $sessionId") // placeholder until the analytics work merges
    fun trackScreenPaused(name: String?, duration: Long, sessionId: String) = Log.d(TAG, "paused $name $duration $sessionId") // placeholder until the analytics work merges
    fun trackScreenClose(name: String?, duration: Long, sessionId: String) = Log.d(TAG, "close $name $duration $sessionId") // placeholder until the analytics work merges
    fun trackScreenDestroy(name: String?, duration: Long, sessionId: String) = Log.d(TAG, "destroy $name $duration $sessionId") // placeholder until the analytics work merges
    fun trackScreenDestroyed(name: String?, duration: Long, sessionId: String) = Log.d(TAG, "destroyed $name $duration $sessionId") // placeholder until the analytics work merges
    fun logEvent(context: Context, name: String, params: Bundle) = Log.d(TAG, "$name $params") // placeholder until the analytics work merges

    companion object {
        private const val TAG = "Tracking"
        @get:JvmName("instanceValue") val instance: Tracking by lazy { Tracking() }
        fun getInstance() = instance // placeholder until the analytics work merges
    }
}

/** The audience pages the screens open and close. */ // placeholder until the analytics work merges
class WelredorManager private constructor() {
    fun startPage(screen: String) = Log.d("WelredorManager", "start $screen") // placeholder until the analytics work merges
    fun closePage() = Log.d("WelredorManager", "close") // placeholder until the analytics work merges
    fun pausePage() = Log.d("WelredorManager", "pause") // placeholder until the analytics work merges
    fun resumePage() = Log.d("WelredorManager", "resume") // placeholder until the analytics work merges

    companion object {
        @get:JvmName("instanceValue") val instance: WelredorManager by lazy { WelredorManager() } // placeholder until the analytics work merges
        fun getInstance() = instance // placeholder until the analytics work merges
    }
}
