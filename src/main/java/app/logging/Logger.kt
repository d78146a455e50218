/*
 * Base logger that filters by a mutable threshold and forwards passing messages to logMessage.
 */
package app.logging

import org.koin.core.logger.Level

abstract class Logger(var level: Level) {
    /**
     * Passes when threshold ≤ level; for example, a threshold of INFO lets ERROR through but drops
     * DEBUG.
     */
    fun isAt(level: Level) = this.level <= level


    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    fun isEnabled(lvl: Level): Boolean {
        return level <= lvl
    }

    fun log(level: Level, msg: String) {
        if (isAt(level))
            logMessage(level, msg)
    }

    abstract fun logMessage(level: Level, msg: String)
}
