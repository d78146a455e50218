/*
 * Writes to stderr; its NONE threshold drops DEBUG, INFO and ERROR.
 */
package app.logging

import org.koin.core.logger.Level

class StderrLogger : Logger(Level.NONE) {
    override fun logMessage(level: Level, msg: String) {
        System.err.println("should not see this - $level - $msg")
    }
}
