package com.selvoro.video.player

import android.os.Looper
import io.meltaria.player.plugin.Loader
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Empties the process-wide Loader (plugins, audio plugins, playbacks): tests that play through the SDK Player leave
 * its whole registry there, which a later test building its own Core would otherwise run too.
 */
fun resetLoader() {
    listOf("plugins", "audioPlugins", "playbackEntries").forEach { field ->
        (Loader::class.java.getDeclaredField(field).apply { isAccessible = true }.get(Loader) as MutableMap<*, *>).clear()
    }
}

/** Runs the main looper on, 20 ms at a time, until [condition] holds or 20 s pass (the player's clock moves with it). */
fun runUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}
