/*
 * Builds an exception report as a string map; every map starts with the &t type key, setters
 * return the builder so calls chain, and build returns a snapshot copy.
 */
package com.selvoro.video.player.internal

class ExceptionHitBuilder : ErrorReportBuilder {
    private val params: MutableMap<String, String> =
        mutableMapOf("&t" to "exception")

    override fun setDescription(description: String): ExceptionHitBuilder {
        params["&exd"] = description
        return this
    }

    override fun setFatal(fatal: Boolean): ExceptionHitBuilder {
        // Stored as "1" or "0".
        params["&exf"] = fatal.toInt().toString()
        return this
    }

    override fun build(): Map<String, String> {
        return params.toMap()
    }
}
