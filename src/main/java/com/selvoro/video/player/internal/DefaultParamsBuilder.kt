/*
 * Accumulates string parameters into a map preseeded with "&t" set to "event", and returns a
 * snapshot copy from build.
 */
package com.selvoro.video.player.internal

internal class DefaultParamsBuilder: ParamsBuilder {
    private val params = mutableMapOf("&t" to "event")

    override fun putString(key: String, value: String): DefaultParamsBuilder {
        params[key] = value
        return this
    }

    override fun putNumber(index: Int, value: Number): DefaultParamsBuilder {
        // Index 3 becomes key "&cm3"; repeating an index overwrites the earlier value.
        params["&cm" + index] = value.toString()
        return this
    }

    override fun putStringAt(index: Int, value: String): DefaultParamsBuilder {
        params["&cd" + index] = value
        return this
    }

    override fun build() = params.toMap()
}
