/*
 * Plays 4211001 with HitsPlugin and SessionStatsPlugin registered: it plays, pauses, resumes and
 * stops past 3 s. It then checks two things on StatsServer. First, a single hit path built from
 * the video id, 0 and the player session's uuid. Second, a single posted session whose JSON holds
 * the event count, watch time, position and progress. Both StatsServer lists are cleared first, so
 * only this test's requests are counted.
 */
package com.selvoro.video.player.plugin.container.stats

import com.selvoro.video.player.resetLoader
import com.selvoro.video.player.runUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.SessionStats
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.hits.HitsPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Loader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.StatsServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SessionStatsPluginTest {

    @Test
    fun `a played video counts one hit and posts its session stats when it stops`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        resetLoader()
        StatsServer.hits.clear()
        StatsServer.sessions.clear()
        StandInServer.start()
        VideoSessionServer.register()
        StatsServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(HitsPlugin.entry)
        Loader.register(SessionStatsPlugin.entry)
        val core = Core(Options("4211001", PlayerMimeType.VIDEO_ID.value))
        core.load()
        val playback = core.activePlayback!!

        playback.play()
        runUntil { playback.position >= 1.0 }
        // Pausing and resuming must not add a second hit, because the hits list is compared whole.
        playback.pause()
        playback.play()
        runUntil { playback.position >= 3.0 }
        // The position is captured before stop(), because the posted position and progress are
        // checked against it.
        val stoppedAt = playback.position
        playback.stop()
        runUntil { StatsServer.sessions.isNotEmpty() }

        assertEquals(listOf("/hits/4211001/0/${SessionStats.PlayerSession.sessionUuid}"), StatsServer.hits)
        val stats = JSONObject(StatsServer.sessions.single())
        // This is a lower bound, not an exact count of events.
        assertTrue(stats.getInt("events") >= 4)
        // Watch time is in milliseconds, so this requires at least one second watched.
        assertTrue(stats.getLong("watchTime") >= 1000)
        // Position is sent in milliseconds: stopping at 3.2 s expects 3200, within ±1.
        assertEquals(stoppedAt * 1000, stats.getDouble("position"), 1.0)
        // Progress is a percentage of the 5 s length: stopping at 3.2 s expects 3.2 / 5 × 100 =
        // 64, within ±0.1.
        assertEquals(stoppedAt / 5 * 100, stats.getDouble("progress"), 0.1) // 4211001 lasts 5 s
        core.destroy()
        Loader.unregisterPlugin(HitsPlugin.name)
        Loader.unregisterPlugin(SessionStatsPlugin.name)
    }
}
