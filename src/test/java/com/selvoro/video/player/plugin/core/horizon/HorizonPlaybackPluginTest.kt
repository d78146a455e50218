package com.selvoro.video.player.plugin.core.horizon

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.plugin.core.horizon.events.HorizonPlaybackPlugin
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import com.selvoro.video.player.clearLoader
import io.meltaria.player.plugin.Loader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HorizonServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HorizonPlaybackPluginTest {

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    @Test
    fun `playing and pausing a video sends its player events to Horizon in order`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        HorizonServer.register()
        clearLoader()
        Loader.register(IdPlayback.entry)
        Loader.register(HorizonPlaybackPlugin.entry)
        val startedAt = System.currentTimeMillis() // players of earlier tests send player events too
        val core = Core(Options("4211001", PlayerMimeType.VIDEO_ID.value))
        core.load()
        val playback = core.activePlayback!!

        playback.play()
        runUntil { playback.position >= 1.0 }
        playback.pause()
        runUntil { HorizonServer.received.any { it.getLong("actionTs") >= startedAt && it.getJSONObject("properties").optString("event") == "didPause" } }

        // The Horizon clients of earlier tests' apps share the queue and may upload a batch again: one event per counter.
        val sent = HorizonServer.received.filter { it.optString("schemaId") == "player-events" && it.getLong("actionTs") >= startedAt }
            .map { it.getJSONObject("properties") }.distinctBy { it.getInt("counter") }.sortedBy { it.getInt("counter") }
        assertEquals(listOf("willPlay", "playing", "willPause", "didPause"),
            sent.map { it.getString("event") }.filter { it in setOf("willPlay", "playing", "willPause", "didPause") })
        assertEquals((1..sent.size).toList(), sent.map { it.getInt("counter") })
        core.destroy()
        Loader.unregisterPlugin("horizonplaybackplugin")
    }
}
