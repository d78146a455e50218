/*
 * Builds an "appName/versionName" user agent, followed by the system http.agent property, once per
 * instance on first access.
 */
package com.selvoro.video.player.internal

import android.content.Context
import io.meltaria.player.base.BaseObject

class UserAgentProvider(private val appContext: Context) {

    companion object {
        private val defaultUserAgent: String by lazy {
            UserAgentProvider(BaseObject.applicationContext).userAgent
        }
    }

    val userAgent: String by lazy {
        var userAgent = ""

        // If any package lookup throws, the error is logged and userAgent keeps its initial value.
        try {
            val pm = appContext.packageManager
            val appName = pm.getApplicationLabel(pm.getApplicationInfo(appContext.packageName, 0)).toString()
            val appVersionName = pm.getPackageInfo(appContext.packageName, 0).versionName

            userAgent = ("$appName/$appVersionName ${System.getProperty("http.agent") ?: ""}").trim()
            PlayerLogger.debug("UserAgent", "User-agent: $userAgent")
        } catch (e: Exception) {
            PlayerLogger.error("UserAgent", "Error retrieving package data", e)
        }
        userAgent
    }
}
