package com.selvoro.video.player.plugin.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

/**
 * Tells the core when the app goes to the background (its last started activity stops) and comes
 * back (DID_ENTER_BACKGROUND / DID_ENTER_FOREGROUND). The player is made inside a started
 * activity, so the count starts at one.
 */
class BackgroundDetectionPlugin(core: Core) : CorePlugin(core, name) {

    private val application = applicationContext.applicationContext as Application
    private var startedActivities = 1
    private var inBackground = false

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            if (inBackground) {
                inBackground = false
                core.trigger(InternalEvent.DID_ENTER_FOREGROUND.value)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // An activity stopping to be recreated (rotation) does not send the app to the background.
            if (--startedActivities == 0 && !activity.isChangingConfigurations) {
                inBackground = true
                core.trigger(InternalEvent.DID_ENTER_BACKGROUND.value)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    init {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun destroy() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
        super.destroy()
    }

    companion object {
        const val name = "backgroundDetection"
        val entry = PluginEntry.Core(name) { BackgroundDetectionPlugin(it) }
    }
}
