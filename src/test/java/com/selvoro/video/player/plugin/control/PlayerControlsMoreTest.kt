package com.selvoro.video.player.plugin.control

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.CuepointPlugin
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerControlsMoreTest {

    private var core: Core? = null

    private val entries = listOf<PluginEntry>(CuepointPlugin.entry, SkipOpeningButton.entry)

    @Before
    fun setUp() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        Loader.register(IdPlayback.entry)
        entries.forEach { Loader.register(it) }
    }

    @After
    fun tearDown() {
        core?.destroy()
        entries.forEach { Loader.unregisterPlugin(it.name) }
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun playing(videoId: String): Core {
        val core = Core(Options(videoId, PlayerMimeType.VIDEO_ID.value, hashMapOf())).also { this.core = it }
        core.load()
        core.activePlayback!!.play()
        runUntil { core.activePlayback!!.position >= 1.0 }
        return core
    }

    private inline fun <reified T> Core.plugin(): T = plugins.filterIsInstance<T>().single()

    @Test
    fun `the opening's cue point range shows the skip-opening button and a tap seeks past it`() {
        val core = playing("4211004")
        val playback = core.activePlayback!!
        val button = core.plugin<SkipOpeningButton>().view
        playback.pause()

        playback.seek(3)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        assertEquals(16.0, playback.position, 0.0)
        assertEquals(View.GONE, button.visibility)
    }
}
