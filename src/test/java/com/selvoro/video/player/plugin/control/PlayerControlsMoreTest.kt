/*
 * Tests control plugins against video ids played through IdPlayback. Eleven plugin entries are
 * registered before each test and unregistered by name after it. playing() builds a Core, stores
 * it in the core field so tearDown can destroy it, plays it and waits until position reaches 1 s.
 * plugin<T>() picks the single core plugin of a type. The tests cover the skip-opening button, the
 * drawer on pause, the live controls (indicator, seek bar label, start over, watch now), a seek
 * bar drag held during playback, and the double-tap quick-seek feedback.
 */
package com.selvoro.video.player.plugin.control

import android.app.Activity
import com.selvoro.video.player.runUntil
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.CuepointPlugin
import com.selvoro.video.player.plugin.container.epg.EPGPlugin
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton
import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.extensions.asTimeInterval
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.EpgServer
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerControlsMoreTest {

    /**
     * Holds the core most recently built by playing(), so tearDown can destroy it after each test.
     */
    private var core: Core? = null

    /**
     * Registered in this order in setUp and unregistered by name in tearDown.
     */
    private val entries = listOf<PluginEntry>(CuepointPlugin.entry, SkipOpeningButton.entry, DrawerPlugin.entry, DrawerAccessibilityPlugin.entry, AndyPlayButton.entry,
        EPGPlugin.entry, LiveIndicatorPlugin.entry, StartOverPlugin.entry, WatchNowPlugin.entry, ForwardQuickSeekPlugin.entry,
        AndySeekbarPlugin.entry)

    @Before
    fun setUp() {
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        EpgServer.register()
        Loader.register(IdPlayback.entry)
        entries.forEach { Loader.register(it) }
    }

    @After
    fun tearDown() {
        core?.destroy()
        entries.forEach { Loader.unregisterPlugin(it.name) }
    }


    private fun playing(videoId: String): Core {
        val core = Core(Options(videoId, PlayerMimeType.VIDEO_ID.value, hashMapOf())).also { this.core = it }
        core.load()
        core.activePlayback!!.play()
        runUntil { core.activePlayback!!.position >= 1.0 }
        return core
    }

    /**
     * single() throws if core.plugins holds zero or several plugins of type T. Container plugins
     * such as EPGPlugin are looked up through activeContainer instead.
     */
    private inline fun <reified T> Core.plugin(): T = plugins.filterIsInstance<T>().single()

    @Test
    fun `the opening's cue point range shows the skip-opening button and a tap seeks past it`() {
        val core = playing("4211004")
        val playback = core.activePlayback!!
        val button = core.plugin<SkipOpeningButton>().view
        // Pausing first keeps playback from moving the position between the seek, the click and
        // the assertions.
        playback.pause()

        // Seeking to 3 s puts the position inside the opening's cue point range. After the tap,
        // the position must be exactly 16.0, because the delta is 0.
        playback.seek(3)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        assertEquals(16.0, playback.position, 0.0)
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun `pausing the video opens the drawer and leaves the controls behind it out of accessibility`() {
        val core = playing("4211003")
        val drawer = core.plugin<DrawerPlugin>()
        // Gives the drawer's content view a child, so there is something in it to show.
        drawer.contentView.addView(TextView(drawer.view.context).apply { text = "Episódio 2" })
        // The drawer view is attached to a set-up activity, and the main looper is idled so attach
        // and layout work runs before the test listens.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(drawer.view)
        shadowOf(Looper.getMainLooper()).idle()
        var shown = false
        // The listener is registered before the pause, so the show event cannot be missed.
        core.on(InternalEvent.DID_SHOW_DRAWER.value) { shown = true }

        core.activePlayback!!.pause()
        runUntil { shown }

        assertEquals(View.VISIBLE, drawer.view.visibility)
        assertEquals(View.VISIBLE, drawer.contentView.visibility)
        // While the drawer is open, the play button behind it must hide itself and its descendants
        // from accessibility.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, core.plugin<AndyPlayButton>().view.importantForAccessibility)
    }

    @Test
    fun `a live video shows the live indicator, the time behind live while dragging, starts its program over and goes back to the live moment`() {
        val core = playing("4211005")
        val playback = core.activePlayback!!
        val startOver = core.plugin<StartOverPlugin>().view
        // The test waits for the start-over button before reading the EPG program it relates to.
        runUntil { startOver.visibility == View.VISIBLE }
        val program = core.activeContainer!!.plugins.filterIsInstance<EPGPlugin>().single().currentProgram!!
        assertEquals(View.VISIBLE, core.plugin<LiveIndicatorPlugin>().view.visibility)
        playback.pause()

        val seekbarView = core.plugin<AndySeekbarPlugin>().view
        // Child 1 of the seek bar view is the SeekBar. Child 0 is a group whose child 1 is the
        // time label.
        val seekBar = seekbarView.getChildAt(1) as SeekBar
        // Progress 30 is reported with fromUser true, as a drag would report it. For example, with
        // a duration of 100 s the label must read "Há " plus 70 formatted by asTimeInterval.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30, true)
        assertEquals("Há " + (playback.duration - 30).asTimeInterval(), ((seekbarView.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text)

        // The program start is converted from milliseconds to seconds, reduced by currentDate, and
        // clamped at 0. For example, a startTime of 1_000_000 ms with a currentDate of 940 expects
        // 60. A start before currentDate expects 0.
        val expected = (program.startTime / 1000 - playback.currentDate!!).toInt().coerceAtLeast(0)
        startOver.performClick()
        assertEquals(expected.toDouble(), playback.position, 1.0)

        val watchNow = core.plugin<WatchNowPlugin>().view
        assertEquals(View.VISIBLE, watchNow.visibility)
        watchNow.performClick()
        // The duration is truncated to whole seconds and must be matched exactly. For example, a
        // duration of 120.7 expects a position of 120.0.
        assertEquals(playback.duration.toInt().toDouble(), playback.position, 0.0)
    }

    @Test
    fun `a drag on the seek bar held while the video plays seeks to where it was dragged`() {
        val core = playing("4211003")
        val playback = core.activePlayback!!
        val seekBar = core.plugin<AndySeekbarPlugin>().view.getChildAt(1) as SeekBar
        val drag = shadowOf(seekBar).onSeekBarChangeListener

        // Tracking starts, progress is set to 30, and playback runs on to 3 s before the touch is
        // released. The final position must still be exactly 30, so movement during the drag must
        // not change the target.
        drag.onStartTrackingTouch(seekBar)
        seekBar.progress = 30
        runUntil { playback.position >= 3.0 }
        drag.onStopTrackingTouch(seekBar)

        assertEquals(30.0, playback.position, 0.0)
    }

    @Test
    fun `a double tap on the right half shows the quick-seek feedback with the seconds sought`() {
        val core = playing("4211003")
        core.activePlayback!!.pause()
        val plugin = core.plugin<ForwardQuickSeekPlugin>()

        val start = SystemClock.uptimeMillis()
        // Down/up pairs at 0–50 ms and 150–200 ms after start, all at (10, 10), give the view a
        // double tap by timing alone.
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (at, action) -> plugin.view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, 10f, 10f, 0)) }
        // Advances the main looper 500 ms so posted feedback updates run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(View.VISIBLE, plugin.feedback.drawable.visibility)
        // The feedback text must show the 10 seconds that were sought.
        assertEquals("10", plugin.feedback.duration.text.toString())
    }
}
