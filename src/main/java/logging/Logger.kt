/*
 * Wraps android.util.Log at debug, info, warn and error levels. It keeps one shared instance whose
 * static helpers log under the fixed tag Logger2.
 */
package logging

import android.util.Log

/**
 * The SDKs' logger, writing to the Android log.
 */
open class Logger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    /**
     * throwable may be null, in which case Log.e logs the message alone.
     */
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun instance(): Logger = instance

        @JvmStatic
        fun error(message: String) = instance.error("Logger2", message)

        @JvmStatic
        fun log(message: String) = instance.log("Logger2", message)
    }
}
