/*
 * Fills the simultaneous-access server with MAX_SCREENS sessions from other screens, then plays
 * video 4211001 with SimultaneousAccessPlugin registered. The test expects the container to emit
 * one ERROR with code "simultaneous-access-exceeded" and the playback to be left IDLE. The
 * sessions are posted with a HeartBeatClient built outside the player. It posts to the
 * simultaneous-access URL that EnvironmentConfig gives for default Options.
 */
package com.selvoro.video.player.plugin.container.session

import android.os.Looper
import com.selvoro.video.player.runUntil
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.CoroutineDispatchers
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.ErrorInfoParser
import com.selvoro.video.player.internal.HeartBeatClient
import com.selvoro.video.player.internal.OkHttpRemoteClient
import com.selvoro.video.player.playback.IdPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Loader
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SimultaneousAccessServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SimultaneousAccessPluginTest {

    @Test
    fun `a video played on one screen too many stops with an error`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        SimultaneousAccessServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(SimultaneousAccessPlugin.entry)
        // This client has its own OkHttpClient and dispatchers and is not attached to any Core.
        val client = HeartBeatClient(OkHttpRemoteClient(OkHttpClient(), CoroutineDispatchers(), "test"), ErrorInfoParser())
        val url = EnvironmentConfig.fromOptions(Options()).simultaneousAccess
        // Posts sessions other-screen-1 through other-screen-MAX_SCREENS, one after another,
        // before the Core exists. For example, with MAX_SCREENS of 2, two sessions are posted, and
        // the player's own session would be the third.
        runBlocking { (1..SimultaneousAccessServer.MAX_SCREENS).forEach { client.postSession(url, "other-screen-$it") } }

        val core = Core(Options("4211001", PlayerMimeType.VIDEO_ID.value)).apply { load() }
        val errors = mutableListOf<String?>()
        // The listener is on the container, not the playback. It records the bundle's "code", and
        // records null if that key is missing.
        core.activeContainer!!.on(Event.ERROR.value) { errors += it?.getString("code") }
        core.activePlayback!!.play()
        runUntil { errors.isNotEmpty() }

        assertEquals(listOf("simultaneous-access-exceeded"), errors)
        // IDLE is expected, which means the playback must not be left paused or playing.
        assertEquals(Playback.State.IDLE, core.activePlayback!!.state)
        core.destroy()
        Loader.unregisterPlugin(SimultaneousAccessPlugin.name)
    }
}
