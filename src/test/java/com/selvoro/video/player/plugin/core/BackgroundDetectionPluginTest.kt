/*
 * Plays 4211003 with DISABLE_BACKGROUND_PLAYBACK set and with BackgroundDetectionPlugin and
 * StopDetectionPlugin registered. It then moves a Robolectric activity through pause and stop.
 * After leaving the app, the playback must be IDLE. The core's START_AT option must equal the
 * whole-second position reached before leaving.
 */
package com.selvoro.video.player.plugin.core

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.StopDetectionPlugin
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Loader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundDetectionPluginTest {

    @Test
    fun `leaving the app stops a video that may not play in the background, keeping where it was`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(BackgroundDetectionPlugin.entry)
        Loader.register(StopDetectionPlugin.entry())
        // setup() takes the activity through create, start and resume before the Core exists. The
        // later pause and stop then follow a resumed state.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val core = Core(Options("4211003", PlayerMimeType.VIDEO_ID.value, hashMapOf(PlayerOption.DISABLE_BACKGROUND_PLAYBACK.value to true)))
        core.load()
        val playback = core.activePlayback!!
        playback.play()
        // Each pass advances the main looper by 20 ms and sleeps 5 ms of real time, so work on
        // other threads can progress. The loop ends at 2 s of position or after 10 s of real time,
        // whichever comes first.
        val deadline = System.currentTimeMillis() + 10_000
        while (playback.position < 2.0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // toInt truncates, so 2.3 becomes 2. The assertion compares this boxed Int with the
        // option's value, so the option must hold an Int and not, for example, a Double 2.0.
        val position = playback.position.toInt()

        // Nothing is idled after pause().stop(), so the state and option must already be updated
        // when these calls return.
        activity.pause().stop()

        assertEquals(Playback.State.IDLE, playback.state)
        assertEquals(position, core.options[MeltariaOption.START_AT.value])
        core.destroy()
        Loader.unregisterPlugin(BackgroundDetectionPlugin.name)
        // entry() is called again here only to get the plugin's name for unregistering.
        Loader.unregisterPlugin(StopDetectionPlugin.entry().name)
    }
}
