/*
 * Opens VideoActivity with intent extras through Robolectric and checks what its player does. The
 * tests cover playback under a capped bitrate, the share, cast and back buttons, and a
 * subscriber-only video stopping under the subscription wall. open keeps the ActivityController,
 * so tearDown can unregister the player's plugins and destroy the screen. restoreLoader then takes
 * out of the process-wide Loader every plugin and playback name added since the test instance was
 * built. Waiting goes through runUntil, which advances the main looper and the playback clock in
 * small steps, while tap sends a real down-up pair through the window.
 */
package com.selvoro.receitasmobile.video

import android.content.Intent
import com.selvoro.video.player.runUntil
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.player.CustomViewPlayer
import com.selvoro.receitasmobile.video.cast.openDeviceList
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.Player
import io.meltaria.player.plugin.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandIns
import java.time.Duration

/** The video screen opened with a stand-in video: it plays it, its share button shares the video's link, its cast button lists the devices and its back button leaves. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    /**
     * Set by open; stays null when a test opens no screen, which the safe calls in tearDown allow.
     */
    private var controller: ActivityController<VideoActivity>? = null

    /** What the process-wide Loader held before the test: the player registers its plugins and playbacks there for good. */
    private val loaderBefore = loaderNames()

    /**
     * Pairs the names of core and container plugins with the names of registered playbacks, as
     * sets, so order and duplicates don't matter when they are compared.
     */
    private fun loaderNames() = (Loader.corePlugins(null) + Loader.containerPlugins(null)).map { it.name }.toSet() to Loader.playbacks.map { it.name }.toSet()

    private fun restoreLoader() {
        // Set difference against the snapshot removes only names registered during the test, e.g.
        // {A} before and {A, B} now unregisters B alone.
        val (plugins, playbacks) = loaderNames()
        (plugins - loaderBefore.first).forEach { Loader.unregisterPlugin(it) }
        (playbacks - loaderBefore.second).forEach { Loader.unregisterPlayback(it) }
    }

    @Before
    fun setUp() {
        StandIns.startAll()
    }

    /** The screen goes, and with it its player; the plugins it registered leave the process-wide Loader. */
    @After
    fun tearDown() {
        // Runs before destroy, while findViewById can still reach the player.
        controller?.get()?.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)?.unregisterPlugins(emptyList())
        controller?.pause()?.stop()?.destroy()
        // Last, so names registered during the lifecycle calls above are removed as well.
        restoreLoader()
    }

    /**
     * The default id "9001" is the video the first two tests use; the controller is kept for
     * tearDown.
     */
    private fun open(id: String = "9001"): VideoActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoActivity::class.java)
            .putExtra("id", id).putExtra("title", "Bolo de cenoura").putExtra("thumb", "https://img.example/v9001.jpg")
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().also { controller = it }.get()
    }

    /** Runs the main looper (and the clock the stream plays by) until [condition] holds. */

    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

    /** A user's tap: down and up at the view's centre, through the window. */
    private fun VideoActivity.tap(view: View) {
        // Window coordinates of the view's top-left corner; the tap lands at its centre, e.g. a 40
        // by 40 view at (100, 200) is tapped at (120, 220).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Both events share one timestamp, so down and up arrive as an instant press.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Idling runs what the touch posted, such as click handlers that start intents.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the video of the extras plays under the bitrate cap of its point of presence`() {
        val activity = open()
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)
        val play = activity.getString(com.selvoro.video.player.R.string.player_play)
        // The play control is found by its content description, the player's localized play
        // string, once the player has built it.
        runUntil { player.find { it.contentDescription == play } != null }

        player.find { it.contentDescription == play }!!.performClick()
        // Waits until at least one second has played; a null position counts as 0.
        runUntil { (player.getPositionMillis() ?: 0) >= 1000 }
        // The stand-in's session serves the video from the capped CDN at its point of presence "local", capped at 2.5 Mb/s.
        val exoPlayer = (player.player.core!!.activePlayback as AndyExoplayerPlayback).andyPlayer
        // Int.MAX_VALUE is ExoPlayer's default meaning no cap, so a change from it shows the cap
        // has been applied.
        runUntil { exoPlayer.trackSelectionParameters.maxVideoBitrate != Int.MAX_VALUE }

        assertEquals("9001", player.sourceId)
        // 2,500,000 bits per second is the 2.5 Mb/s cap named above.
        assertEquals(2_500_000, exoPlayer.trackSelectionParameters.maxVideoBitrate)
        assertEquals(Player.State.PLAYING, player.player.state)
    }

    @Test
    fun `share sends the video's link, cast lists the devices and back leaves the video`() {
        val activity = open()
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)
        runUntil { player.find { it.id == R.id.plugin_share_button } != null }

        activity.tap(player.find { it.id == R.id.plugin_share_button }!!)

        // Share starts a chooser wrapping an ACTION_SEND intent, recorded on the application's
        // shadow.
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://receitas.example/videos/9001"))
        // openDeviceList returns the dialog's list; its first entry must be the device's label.
        assertEquals("TV da sala", openDeviceList { activity.tap(player.find { it.id == R.id.plugin_cast_button }!!) }.adapter.getItem(0))
        activity.tap(player.find { it.id == R.id.plugin_back_button }!!)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a video for subscribers stops under the subscription wall for a viewer not signed in`() {
        val activity = open("9003")
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)
        val play = activity.getString(com.selvoro.video.player.R.string.player_play)
        runUntil { player.find { it.contentDescription == play } != null }
        // The wall is the parent of the subscription content root and stays hidden before play.
        val wall = player.find { it.id == R.id.plugin_subscription_content_root }!!.parent as View
        assertEquals(View.GONE, wall.visibility)

        player.find { it.contentDescription == play }!!.performClick()
        // Playing a subscriber-only video while signed out brings the wall up.
        runUntil { wall.visibility == View.VISIBLE }
        val shown = SystemClock.uptimeMillis()
        // Runs the clock 3 s past the wall's appearance before the touch.
        runUntil { SystemClock.uptimeMillis() >= shown + 3000 }
        // A touch on the play control lands on the wall above it.
        val at = IntArray(2).also { player.find { it.contentDescription == play }!!.getLocationInWindow(it) }
        // A down event only, 10 px inside the play control's top-left corner; the wall above takes
        // it and so shows as pressed.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(shown, shown, MotionEvent.ACTION_DOWN, at[0] + 10f, at[1] + 10f, 0))

        assertEquals(View.VISIBLE, wall.visibility)
        assertTrue(wall.isPressed)
        assertEquals(activity.getString(R.string.globoplay_player_plugin_subscription_text_view_title), wall.findViewById<TextView>(R.id.plugin_subscription_text_view_title).text)
        // Playback neither runs nor moves from position 0.
        assertTrue(player.player.state != Player.State.PLAYING)
        assertEquals(0, player.getPositionMillis())
    }
}
