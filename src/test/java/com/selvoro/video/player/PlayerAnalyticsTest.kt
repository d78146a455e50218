package com.selvoro.video.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.AnalyticsCollectServer
import standin.HorizonServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerAnalyticsTest {

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun horizonEvents() = HorizonServer.received.filter { it.optString("schemaId") == "player-events" }
        .map { it.getJSONObject("properties") }.sortedBy { it.getInt("counter") }.map { it.getString("event") }

    @Test
    fun `playing and pausing a video in the player sends its Horizon events and a GA4 event with its id`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        val connectivity = BaseObject.applicationContext.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        StandInServer.start()
        VideoSessionServer.register()
        HorizonServer.register()
        AnalyticsCollectServer.register()
        val player = Player()
        val keys = mapOf("api_secret" to "secret", "firebase_app_id" to "1:receitas")
        player.configure(Options("4211003", PlayerMimeType.VIDEO_ID.value,
            hashMapOf(PlayerOption.DISABLE_ADS.value to true, PlayerOption.GA4_ENDPOINT_KEYS.value to keys)))

        player.play()
        runUntil { player.position >= 1.0 }
        player.pause()
        runUntil { "didPause" in horizonEvents() && AnalyticsCollectServer.received.any { it.getString("name") == "video_pause" } }

        assertEquals(listOf("willPlay", "playing", "willPause", "didPause"),
            horizonEvents().filter { it in setOf("willPlay", "playing", "willPause", "didPause") })
        assertTrue(AnalyticsCollectServer.received.any {
            it.getString("name") == "video_play" && it.getJSONObject("params").getString("video_id") == "4211003"
        })
        player.destroy()
    }
}
