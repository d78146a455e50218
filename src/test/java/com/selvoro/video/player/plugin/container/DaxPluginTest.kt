/*
 * Checks that a video with stream ads, played with DaxPlugin next to IdPlayback, ends up on the
 * URI that carries the ad stream for its asset. Every server and entry is registered before the
 * Core is built. The active playback is cast to AndyExoplayerPlayback so the test can inspect the
 * player's current media item. Its "stream" query parameter must be "dai-" followed by the video
 * id.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.resetLoader
import com.selvoro.video.player.runUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Loader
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
class DaxPluginTest {

    @Test
    fun `a video with stream ads plays the stream the ad SDK names for its asset`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        resetLoader()
        StandInServer.start()
        VideoSessionServer.register()
        AdServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(DaxPlugin.entry)
        val core = Core(Options("4211006", PlayerMimeType.VIDEO_ID.value))
        core.load()
        // If the playback that load chose is not an AndyExoplayerPlayback, the cast throws
        // ClassCastException and the test fails.
        val playback = core.activePlayback as AndyExoplayerPlayback

        playback.play()
        runUntil { playback.state == Playback.State.PLAYING }

        assertEquals(Playback.State.PLAYING, playback.state)
        // The safe-call chain gives null if the media item, its local configuration, the URI or
        // the parameter is missing. Null never equals "dai-4211006", so any gap fails the test.
        assertEquals("dai-4211006", playback.andyPlayer.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("stream"))
        // The DaxPlugin entry is unregistered after the core is destroyed, so later tests in the
        // same JVM do not load it.
        core.destroy()
        Loader.unregisterPlugin(DaxPlugin.name)
    }
}
