package com.selvoro.video.player.plugin.container

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.AdPlaybackEventsSource
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.Player
import io.meltaria.player.plugin.Loader
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsPluginTest {

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    @Test
    fun `a video with a pre-roll plays the ad before its content`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        AdServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(AdsPlugin.entry)
        // The player re-emits the playback's ad events, as the SDK player configures it.
        val player = Player(playbackEventsToListen = object : AdPlaybackEventsSource() {}.playbackEventsToListen())
        val events = mutableListOf<String>()
        listOf(PlayerEvent.WILL_PLAY_AD.value, PlayerEvent.PLAYING_AD.value, PlayerEvent.DID_COMPLETE_ALL_ADS.value, Event.PLAYING.value)
            .forEach { event -> player.on(event) { events += event } }

        player.configure(Options("4211001", PlayerMimeType.VIDEO_ID.value, hashMapOf(PlayerOption.AD_UNIT.value to "receitas/videos")))
        player.play()
        runUntil { Event.PLAYING.value in events }

        assertEquals(listOf(PlayerEvent.WILL_PLAY_AD.value, PlayerEvent.PLAYING_AD.value, PlayerEvent.DID_COMPLETE_ALL_ADS.value, Event.PLAYING.value), events)
        assertEquals("4211001", AdServer.requests.last()["vid"])
        player.destroyCore()
        Loader.unregisterPlugin(AdsPlugin.name)
    }
}
