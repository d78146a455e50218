/*
 * Wraps the player's Logger under the "Player" tag. Because loggingEnabled is false, info and
 * debug write only when force is true, while error always writes.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.log.Logger

internal object PlayerLogger {
    private val loggingEnabled: Boolean = false

    init {
        Logger.setTag("Player")
    }

    fun info(scope: String? = null, message: String, force: Boolean = false) {
        if (loggingEnabled || force) {
            Logger.info(scope, message)
        }
    }

    fun error(scope: String? = null, message: String, exception: Exception? = null) {
        Logger.error(scope, message, exception)
    }

    fun debug(scope: String? = null, message: String, force: Boolean = false) {
        // On TV devices that hide debug logs, debug messages go out at info level instead, under
        // the same force rule.
        if (PlatformUtils.isTv() && PlatformUtils.hidesDebugLogs()) {
            info(scope, message, force)
        } else {
            if (loggingEnabled || force) {
                Logger.debug(scope, message)
            }
        }
    }
}
