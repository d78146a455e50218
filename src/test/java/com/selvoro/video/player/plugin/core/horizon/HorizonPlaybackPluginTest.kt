package com.selvoro.video.player.plugin.core.horizon

import com.selvoro.video.player.resetLoader
import com.selvoro.video.player.runUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.MetricsSessionPlugin
import com.selvoro.video.player.internal.metricsSession
import com.selvoro.video.player.plugin.core.horizon.events.HorizonPlaybackPlugin
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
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

    @Test
    fun `playing and pausing a video sends its player events to Horizon in order`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        resetLoader()
        // Empties the shared received list before this test's servers and plugins start.
        HorizonServer.received.clear()
        StandInServer.start()
        VideoSessionServer.register()
        HorizonServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(MetricsSessionPlugin.pluginEntry)
        Loader.register(HorizonPlaybackPlugin.entry)
        // No AD_UNIT option is set and no ads plugin is registered here, so only the playback
        // plugin's events are expected.
        val core = Core(Options("4211001", PlayerMimeType.VIDEO_ID.value))
        core.load()
        val playback = core.activePlayback!!
        // Only this video session's events: other tests' players may still be uploading theirs.
        val sessionId = core.activeContainer!!.sharedData.metricsSession!!.videoSessionId
        fun events() = HorizonServer.received.filter { it.optString("schemaId") == "player-events" }
            .map { it.getJSONObject("properties") }.filter { it.optString("videoSessionId") == sessionId }

        playback.play()
        // Pausing before the position reaches 1.0 could leave the playing event unsent, and the
        // order check needs it.
        runUntil { playback.position >= 1.0 }
        playback.pause()
        runUntil { events().any { it.optString("event") == "didPause" } }

        // Messages are sorted by their counter because the order in which they arrive in received
        // may not be the order in which they were sent.
        val sent = events().sortedBy { it.getInt("counter") }
        // The filter drops any other event names, so only the relative order of these four is
        // asserted.
        assertEquals(listOf("willPlay", "playing", "willPause", "didPause"),
            sent.map { it.getString("event") }.filter { it in setOf("willPlay", "playing", "willPause", "didPause") })
        // The sorted counters must run exactly from 1 with no gap or duplicate, across every
        // player event of this session and not just the four above. For six messages, the counters
        // must be [1, 2, 3, 4, 5, 6].
        assertEquals((1..sent.size).toList(), sent.map { it.getInt("counter") })
        core.destroy()
        Loader.unregisterPlugin("horizonplaybackplugin")
        Loader.unregisterPlugin(MetricsSessionPlugin.pluginEntry.name)
    }
}
