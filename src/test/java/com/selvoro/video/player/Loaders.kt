package com.selvoro.video.player

import io.meltaria.player.plugin.Loader

/** Empties the player framework's process-wide registry of plugins and playbacks, which the players of earlier tests filled. */
fun clearLoader() = listOf("plugins", "audioPlugins", "playbackEntries").forEach {
    (Loader::class.java.getDeclaredField(it).apply { isAccessible = true }.get(Loader) as MutableMap<*, *>).clear()
}
