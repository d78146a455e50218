// Stand-in for the Meltaria player framework's Logger (outside code): writes to the Android log under one tag.
package io.meltaria.player.log

import android.util.Log

object Logger {
    private var tag = "Meltaria"

    fun setTag(tag: String) {
        this.tag = tag
    }

    private fun line(scope: String?, message: String) = if (scope == null) message else "[$scope] $message"

    fun info(scope: String?, message: String) {
        Log.i(tag, line(scope, message))
    }

    fun debug(scope: String?, message: String) {
        Log.d(tag, line(scope, message))
    }

    fun warning(scope: String?, message: String) {
        Log.w(tag, line(scope, message))
    }

    fun error(scope: String?, message: String, exception: Exception? = null) {
        Log.e(tag, line(scope, message), exception)
    }
}
