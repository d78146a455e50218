package com.selvoro.video.player.plugin.core.horizon

import com.selvoro.video.player.resetLoader
import com.selvoro.video.player.runUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.MetricsSessionPlugin
import com.selvoro.video.player.internal.metricsSession
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.AdsPlugin
import com.selvoro.video.player.plugin.core.horizon.ads.HorizonAdsInfoPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Loader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdServer
import standin.HorizonServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HorizonAdsInfoPluginTest {

    @Test
    fun `the loaded pre-roll goes to Horizon with the session and the ad unit`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        resetLoader()
        StandInServer.start()
        VideoSessionServer.register()
        AdServer.register()
        HorizonServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(MetricsSessionPlugin.pluginEntry)
        Loader.register(AdsPlugin.entry)
        Loader.register(HorizonAdsInfoPlugin.entry)
        // The AD_UNIT option given here is the value that the ad message's adUnit field must carry
        // back.
        val core = Core(Options("4211002", PlayerMimeType.VIDEO_ID.value, hashMapOf(PlayerOption.AD_UNIT.value to "receitas/shorts")))
        core.load()
        // Either `!!` fails the test with a NullPointerException if load left no active container
        // or no metrics session.
        val sessionId = core.activeContainer!!.sharedData.metricsSession!!.videoSessionId

        core.activePlayback!!.play()
        // Each call rescans every received message and keeps the first whose adId is
        // "preroll-4211002", built from this core's video id. optString gives an empty string when
        // adId is absent, so other messages are skipped. getJSONObject throws if a message has no
        // properties object.
        fun adConfig() = HorizonServer.received.map { it.getJSONObject("properties") }.firstOrNull { it.optString("adId") == "preroll-4211002" }
        runUntil { adConfig() != null }

        val ad = adConfig()!!
        assertEquals("pre-roll", ad.getString("position"))
        assertEquals("receitas/shorts", ad.getString("adUnit"))
        assertEquals(sessionId, ad.getString("videoSessionId"))
        core.destroy()
        // Removes by name the three plugins this test registered after IdPlayback, so that they
        // are not left in the shared Loader.
        listOf(MetricsSessionPlugin.pluginEntry.name, AdsPlugin.name, HorizonAdsInfoPlugin.name).forEach(Loader::unregisterPlugin)
    }
}
