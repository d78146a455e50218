/*
 * Drives VideoActivity through Robolectric against the servers started by StandIns.startAll and
 * checks casting from start to end. It picks a device in the cast button's list, then checks the
 * mini controller's title, running time and placement. It pauses and resumes from the expanded
 * controls, lets the video reach its end, and disconnects. The helpers settle and chooseDevice
 * carry each step across the cast SDK's background thread and the main looper.
 * CastManager.requireInstance returns one process-wide object, so the second test must see a
 * device connected after its screen was destroyed, and the third checks that a new screen gets its
 * own back plugin.
 */
package com.selvoro.receitasmobile.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.player.CustomViewPlayer
import com.selvoro.receitasmobile.player.plugins.PlayerBackPlugin
import com.selvoro.receitasmobile.player.plugins.PluginCastBlockScreen
import com.selvoro.receitasmobile.video.cast.CastManager
import com.selvoro.receitasmobile.video.cast.chooseDevice
import com.selvoro.receitasmobile.video.cast.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoActivityCastTest {

    @Before
    fun servers() {
        // Started before every test, so each activity built below finds servers answering its
        // video and cast requests.
        StandIns.startAll()
    }

    @Test
    fun `casting the video to the stand-in device shows it in the mini controller for its length, pauses from the expanded controls, ends and stops`() {
        // setup() runs create, start and resume; settle then lets the player and the cast SDK
        // finish what setup queued.
        val screen = Robolectric.buildActivity(VideoActivity::class.java, videoIntent).setup()
        val activity = screen.get()
        settle()
        // The cast button is found on the toolbar by its view tag, not by an id.
        val castButton = activity.findViewById<Toolbar>(R.id.toolbar).findViewWithTag<ImageButton>(3552)

        // Picks the device by its label in the list; afterwards the shared CastManager is
        // connected and plays this screen's video, as the next asserts check.
        chooseDevice(castButton, "TV da sala")
        val cast = CastManager.requireInstance()
        assertEquals(PlaybackInfo.State.PLAYING, cast.getPlaybackInfo()?.state)
        // The mini controller shows the title the intent carried in its "title" extra.
        assertEquals("Brigadeiro de panela", activity.findViewById<TextView>(app.R.id.media_name_textview).text)
        val time = activity.findViewById<TextView>(app.R.id.media_playback_time_textview)
        val startedAt = time.text.toString()
        // Advancing the main looper's clock by 3 s moves the device's position, so the time text
        // must differ from the one read at the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        settle()
        assertNotEquals(startedAt, time.text.toString())
        // The text ends in the total length, 40 s, written as minutes and seconds.
        assertTrue(time.text.endsWith("/ 00:40"))
        // the mini controls keep to their own strip below the toolbar
        val mini = activity.findViewById<View>(app.R.id.expand_cast_controls_button).parent as View
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        // Compares window y positions: the strip's top must be at or below the toolbar's bottom,
        // e.g. a toolbar at y 0 with height 56 needs the strip at y 56 or more.
        assertTrue(IntArray(2).also { mini.getLocationInWindow(it) }[1] >= IntArray(2).also { toolbar.getLocationInWindow(it) }[1] + toolbar.height)

        activity.findViewById<View>(app.R.id.expand_cast_controls_button).performClick()
        // The expand button starts another activity; Robolectric only records the intent, so the
        // test builds that activity from the recorded class name.
        val expandedIntent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val expanded = Robolectric.buildActivity(Class.forName(expandedIntent.component!!.className) as Class<Activity>, expandedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
        // This tap pauses the device and the one below resumes it, so the countdown that follows
        // starts from a playing state.
        expanded.findViewById<View>(resources.R.id.play_pause_playback_button).performClick()
        settle()
        assertEquals(PlaybackInfo.State.PAUSED, cast.getPlaybackInfo()?.state)
        expanded.findViewById<View>(resources.R.id.play_pause_playback_button).performClick()
        settle()
        // at 40 s (its length in the video-session data) the device ends the video and the mini controls go
        val left = Duration.ofMillis(((40f - cast.getPlaybackInfo()!!.position!!) * 1000).toLong())
        // Stopping one second short of the end keeps the device playing; the last second then
        // brings it to IDLE.
        shadowOf(Looper.getMainLooper()).idleFor(left.minusSeconds(1))
        settle()
        assertEquals(PlaybackInfo.State.PLAYING, cast.getPlaybackInfo()?.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
        assertEquals(PlaybackInfo.State.IDLE, cast.getPlaybackInfo()?.state)
        // Once playback ends, the mini controls leave the activity's view tree, so the lookup
        // returns null.
        assertNull(activity.findViewById<View>(app.R.id.expand_cast_controls_button))

        // The stop button opens the same device list, where the connected device carries a
        // disconnect label; choosing it disconnects and finishes the expanded screen.
        chooseDevice(expanded.findViewById(resources.R.id.stop_casting_button), "TV da sala (desconectar)")
        assertFalse(cast.isConnected())
        assertTrue(expanded.isFinishing)
        // the phone's player got the video back: the screen goes, so that it plays no further
        screen.pause().stop().destroy()
    }

    @Test
    fun `the block screen of a closed video screen does not name a device connected afterwards`() {
        val screen = Robolectric.buildActivity(VideoActivity::class.java, videoIntent).setup()
        settle()
        // Keeps the single PluginCastBlockScreen of the player's core, so it can still be checked
        // after its activity is gone.
        val blockScreen = screen.get().findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player).player.core!!
            .plugins.filterIsInstance<PluginCastBlockScreen>().single()
        // The screen is destroyed before any device connects; its block screen must not react to
        // the connection made later.
        screen.pause().stop().destroy()

        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val toolbar = FrameLayout(other).also { other.setContentView(it) }
        // A bare activity with a FrameLayout as toolbar; addCastButton puts the cast button in it
        // as its first child, which getChildAt(0) reaches.
        CastManager.requireInstance().addCastButton(other, toolbar)
        // past the device list's last opening in the test before, whose clock ran on for the video's length
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        // Connecting now must leave the destroyed screen's block view GONE, as the assert checks.
        chooseDevice(toolbar.getChildAt(0), "TV da sala")

        assertEquals(View.GONE, blockScreen.view.visibility)
        // Disconnects so the shared CastManager starts the next test unconnected.
        chooseDevice(toolbar.getChildAt(0), "TV da sala (desconectar)")
    }

    @Test
    fun `a video screen opened after another one closed has its own back button`() {
        // The first screen goes through its whole lifecycle, from setup to destroy, before the
        // second one is built.
        Robolectric.buildActivity(VideoActivity::class.java, videoIntent).setup().also { settle() }.pause().stop().destroy()
        val again = Robolectric.buildActivity(VideoActivity::class.java, videoIntent).setup().get()
        settle()

        again.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player).player.core!!
            .plugins.filterIsInstance<PlayerBackPlugin>().single().view.performClick()
        // A click on the second screen's back plugin must finish that screen, not the destroyed
        // one.
        assertTrue(again.isFinishing)
    }

    /**
     * Built anew on each access, with the "id", "title" and "thumb" extras VideoActivity is opened
     * with.
     */
    private val videoIntent
        get() = Intent(ApplicationProvider.getApplicationContext(), VideoActivity::class.java)
            .putExtra("id", "4211003").putExtra("title", "Brigadeiro de panela").putExtra("thumb", "")
}
