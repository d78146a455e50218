/*
 * Reports feature flags from the last map given to setFlags, using each flag's default for keys
 * that map lacks.
 */
package com.selvoro.video.player.internal

class FlagsRegistry private constructor() {
    fun setFlags(flags: Map<String, Boolean>) {
        FlagsRegistry.flags = flags
    }

    fun isEnabled(type: FeatureFlag): Boolean {
        return flags[type.key] ?: type.defaultValue
    }

    companion object {
        val instance = FlagsRegistry()
        /**
         * Empty at start, so flags read their defaults until setFlags runs.
         */
        private var flags: Map<String, Boolean> = emptyMap()
    }
}
