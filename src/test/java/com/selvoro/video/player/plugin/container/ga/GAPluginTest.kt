/*
 * Holds two tests of GAPlugin with a real IdPlayback playing video 4211002. The first passes GA4
 * endpoint keys in the options and reads GA4 JSON events from AnalyticsCollectServer.received. The
 * second passes an empty options map and reads classic hits, keyed by parameter name, from
 * AnalyticsCollectServer.hits. Each test registers its servers and entries, builds and loads a
 * Core, plays, and finally destroys the core and unregisters GAPlugin.
 */
package com.selvoro.video.player.plugin.container.ga

import android.net.ConnectivityManager
import com.selvoro.video.player.runUntil
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Loader
import com.selvoro.video.player.resetLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.AnalyticsCollectServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GAPluginTest {

    @Test
    fun `playing and pausing a video sends GA4 events with the video's id`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        // Robolectric's shadow gives the active network the INTERNET capability, so any code that
        // checks connectivity sees the device as online.
        val connectivity = BaseObject.applicationContext.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        StandInServer.start()
        VideoSessionServer.register()
        AnalyticsCollectServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(GAPlugin.entry)
        // This map goes under GA4_ENDPOINT_KEYS. Its firebase_app_id is expected back at the top
        // level of each event that is sent.
        val keys = mapOf("api_secret" to "secret", "firebase_app_id" to "1:receitas")
        val core = Core(Options("4211002", PlayerMimeType.VIDEO_ID.value, hashMapOf(PlayerOption.GA4_ENDPOINT_KEYS.value to keys)))
        core.load()
        val playback = core.activePlayback!!

        playback.play()
        // The test waits for video_play before pausing, so the two events are produced in a known
        // order.
        runUntil { AnalyticsCollectServer.received.any { it.getString("name") == "video_play" } }
        playback.pause()
        runUntil { AnalyticsCollectServer.received.any { it.getString("name") == "video_pause" } }

        // Filtering on params.video_id leaves out events the shared server may have received for
        // other videos. What remains must be exactly play then pause, in that order.
        val sent = AnalyticsCollectServer.received.filter { it.getJSONObject("params").getString("video_id") == "4211002" }
        assertEquals(listOf("video_play", "video_pause"), sent.map { it.getString("name") })
        assertEquals("1:receitas", sent.first().getString("firebase_app_id"))
        core.destroy()
        Loader.unregisterPlugin(GAPlugin.name)
    }

    @Test
    fun `playing a video sends the classic GA play hit with the video's id`() {
        resetLoader()
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        AnalyticsCollectServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(GAPlugin.entry)
        // The empty map carries no GA4 keys, so this test looks for a classic hit and not a GA4
        // event.
        val core = Core(Options("4211002", PlayerMimeType.VIDEO_ID.value, hashMapOf()))
        core.load()

        core.activePlayback!!.play()
        runUntil { AnalyticsCollectServer.hits.any { it["el"] == "4211002" } }

        // single() requires exactly one hit whose el is the video id, so a duplicate play hit
        // fails the test. The hit must then have t "event" and ea "play".
        val hit = AnalyticsCollectServer.hits.single { it["el"] == "4211002" }
        assertEquals(listOf("event", "play"), listOf(hit["t"], hit["ea"]))
        core.destroy()
        Loader.unregisterPlugin(GAPlugin.name)
    }
}
