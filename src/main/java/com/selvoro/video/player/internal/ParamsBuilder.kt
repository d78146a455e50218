/*
 * Declares a chainable builder: each put returns a ParamsBuilder, and build yields string-keyed
 * string params.
 */
package com.selvoro.video.player.internal

internal interface ParamsBuilder {
    fun build(): Map<String, String>
    fun putString(key: String, value: String): ParamsBuilder
    fun putNumber(key: Int, value: Number): ParamsBuilder
    fun putStringAt(key: Int, value: String): ParamsBuilder
}
