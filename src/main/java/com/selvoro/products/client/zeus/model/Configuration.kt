package com.selvoro.products.client.zeus.model

/**
 * One remote config value: text kinds (string, date, JSON, color, image) in [string], a boolean in
 * [value], a number in [number].
 */
data class Configuration(
    val string: String? = null,
    val value: Boolean = false,
    val number: Double = 0.0
)
