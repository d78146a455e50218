// Stands in for the audience-measurement SDK (com.comscore, not served): counts the app's foreground sessions.
package com.comscore

object Analytics {
    var inForeground = false
        private set
    var foregroundSessions = 0
        private set

    @JvmStatic
    fun notifyEnterForeground() {
        if (!inForeground) foregroundSessions++
        inForeground = true
    }

    @JvmStatic
    fun notifyExitForeground() {
        inForeground = false
    }
}
