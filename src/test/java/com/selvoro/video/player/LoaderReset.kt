package com.selvoro.video.player

import io.meltaria.player.plugin.Loader

/**
 * Empties the process-wide Loader (plugins, audio plugins, playbacks): tests that play through the SDK Player leave
 * its whole registry there, which a later test building its own Core would otherwise run too.
 */
fun resetLoader() {
    listOf("plugins", "audioPlugins", "playbackEntries").forEach { field ->
        (Loader::class.java.getDeclaredField(field).apply { isAccessible = true }.get(Loader) as MutableMap<*, *>).clear()
    }
}
