/*
 * Runs IdPlayback inside a Core loaded with the video-id mime type, with the session server and
 * the playback entry registered before each test. load() builds the Core, takes its active
 * playback and subscribes to five playback events. Each event appends its name to the shared
 * events list, so a test can assert the exact order in which events fired. One test checks that a
 * known id plays, reports its title in the DID_LOAD_RESOURCE payload and lasts about 5 s. The
 * other checks that an unknown id produces ERROR and nothing else.
 */
package com.selvoro.video.player.playback

import android.os.Looper
import com.selvoro.video.player.runUntil
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IdPlaybackTest {

    /**
     * JUnit builds a new instance of the class for every test method, so this list starts empty in
     * each test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        Loader.register(IdPlayback.entry)
    }

    /**
     * The listeners are attached only after core.load() returns, so events fired during load
     * itself are never recorded. The READY the first test expects must therefore fire after
     * play().
     */
    private fun load(videoId: String): Playback {
        val core = Core(Options(videoId, PlayerMimeType.VIDEO_ID.value))
        core.load()
        // The !! fails the test with a NullPointerException if load chose no playback for the mime
        // type.
        val playback = core.activePlayback!!
        listOf(Event.READY, Event.PLAYING, Event.DID_PAUSE, Event.DID_STOP, Event.ERROR).forEach { event ->
            playback.on(event.value) { events += event.value }
        }
        return playback
    }


    @Test
    fun `a video id plays the stream of its video session`() {
        val playback = load("4211001")
        var videoInfo: PlayerVideoInfo? = null
        // The listener reads the "videoInfo" parcelable from the event bundle. If the event never
        // fires, videoInfo stays null and the title assertion fails.
        playback.on(InternalEvent.DID_LOAD_RESOURCE.value) { videoInfo = it?.getParcelable("videoInfo") }

        assertTrue(playback.play())
        // Position is in seconds, so this waits for one second of playback.
        runUntil { playback.position >= 1.0 }

        assertEquals("Bolo de cenoura", videoInfo?.title)
        assertEquals(listOf(Event.READY.value, Event.PLAYING.value), events)
        assertTrue(playback.position >= 1.0)
        assertEquals(5.0, playback.duration, 0.1)

        playback.pause()
        playback.stop()
        // The checks read from the end of the list because READY and PLAYING come first.
        assertEquals(Event.DID_STOP.value, events.last())
        assertEquals(Event.DID_PAUSE.value, events[events.size - 2])
    }

    @Test
    fun `an unknown video id ends in the error event`() {
        val playback = load("999")

        playback.play()
        // The expected list has ERROR as its only entry, so READY or PLAYING firing for this id
        // would fail the test.
        runUntil { playback.state == Playback.State.ERROR }

        assertEquals(listOf(Event.ERROR.value), events)
    }
}
