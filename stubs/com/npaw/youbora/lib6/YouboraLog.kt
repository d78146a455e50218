// Stand-in for the Youbora analytics library's log (vendor library from its own repository, not served): the debug level and the messages at or above it.
package com.npaw.youbora.lib6

import android.util.Log

object YouboraLog {
    enum class Level { VERBOSE, DEBUG, NOTICE, WARNING, ERROR, SILENT }

    var debugLevel = Level.ERROR
        private set

    @JvmStatic
    fun setDebugLevel(level: Level) {
        debugLevel = level
    }

    @JvmStatic
    fun log(level: Level, message: String) {
        if (level >= debugLevel && debugLevel != Level.SILENT) Log.println(if (level >= Level.WARNING) Log.WARN else Log.DEBUG, "Youbora", message)
    }
}
