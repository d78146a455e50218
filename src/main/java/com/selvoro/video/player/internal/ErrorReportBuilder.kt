/*
 * Contract for a chained builder whose setters return itself and whose build yields string pairs.
 */
package com.selvoro.video.player.internal

interface ErrorReportBuilder {
    fun setDescription(description: String): ErrorReportBuilder
    fun setFatal(fatal: Boolean): ErrorReportBuilder
    fun build(): Map<String, String>
}
