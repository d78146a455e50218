package com.selvoro.video.player.internal

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import io.meltaria.player.base.BaseObject

/** What the platform the player runs on is and allows. */
internal object PlatformUtils {
    fun isTv(): Boolean =
        (BaseObject.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    /** True where the platform drops debug-level log lines. */
    fun hidesDebugLogs(): Boolean = !Log.isLoggable("Player", Log.DEBUG)
}
