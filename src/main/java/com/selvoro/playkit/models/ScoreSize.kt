/*
 * Three integer-keyed score sizes; lookup by key falls back to SMALL for null or unmatched keys.
 */
package com.selvoro.playkit.models

enum class ScoreSize(val value: Int) {
    LARGE(6575),
    MEDIUM(3266),
    SMALL(4383);

    companion object {
        fun safeValueOf(key: Int?): ScoreSize =
            values().find { it.value == key } ?: SMALL
    }
}
