/*
 * Plays 4211001 with AD_UNIT set and MetricsSessionPlugin, AdsPlugin and YouboraPlugin registered,
 * then waits for PLAYING. It inspects the Youbora Plugin found through Plugin.last. The content
 * title must come from the video session. The ads adapter and the content adapter must each have
 * fired only "start", which counts as one ad view and one content view.
 */
package com.selvoro.video.player.plugin.container.youbora

import com.selvoro.video.player.resetLoader
import com.selvoro.video.player.runUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.npaw.youbora.lib6.plugin.Plugin
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.MetricsSessionPlugin
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.AdsPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.Loader
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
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
class YouboraPluginTest {

    @Test
    fun `a played video with a pre-roll is monitored as one ad view and one content view`() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        resetLoader()
        StandInServer.start()
        VideoSessionServer.register()
        AdServer.register()
        Loader.register(IdPlayback.entry)
        Loader.register(MetricsSessionPlugin.pluginEntry)
        Loader.register(AdsPlugin.entry)
        Loader.register(YouboraPlugin.entry)
        val core = Core(Options("4211001", PlayerMimeType.VIDEO_ID.value, hashMapOf(PlayerOption.AD_UNIT.value to "receitas/videos")))
        core.load()
        val playback = core.activePlayback!!

        playback.play()
        runUntil { playback.state == Playback.State.PLAYING }

        // Read only after PLAYING. The !! fails the test if Plugin.last is null.
        val youbora = Plugin.last!!
        assertEquals("Bolo de cenoura", youbora.options.values["content.title"])
        // The lists are compared whole, so a repeated "start" or any extra event fails the test.
        assertEquals(listOf("start"), youbora.adsAdapter!!.firedEvents)
        assertEquals(listOf("start"), youbora.adapter!!.firedEvents)
        core.destroy()
        // Unregisters the three plugins by name. The IdPlayback entry stays registered.
        listOf(MetricsSessionPlugin.pluginEntry.name, AdsPlugin.name, YouboraPlugin.name).forEach(Loader::unregisterPlugin)
    }
}
