/*
 * Runs CustomViewPlayer in the activity_video_pip layout with StandIns running, and records the
 * listener's callbacks and seek positions. setUp resets the player library's loader, starts
 * StandIns, attaches the listener and idles until the player fragment is in place. Each test
 * configures a video id and waits for the play button, found by its content description. It clicks
 * that button, then polls with runUntil, which moves the looper forward and lets real time pass.
 * One test checks callbacks, positions, pause, stop and play again. The other checks that an id
 * the service does not know puts the player in its error state.
 */
package com.selvoro.receitasmobile.player

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.player.model.PlayerOptionsBuilder
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.resetLoader
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** The app's player view in a plain activity, on the video-session stand-in, with its listener. */
@RunWith(RobolectricTestRunner::class)
class CustomViewPlayerTest {

    private lateinit var view: CustomViewPlayer
    /**
     * CopyOnWriteArrayList lets callbacks add entries from another thread while the test reads the
     * list.
     */
    private val heard = CopyOnWriteArrayList<String>()
    private val positions = CopyOnWriteArrayList<Long>()

    private val listener = object : PlayerEventListener {
        override fun onReady() { heard += "onReady" }
        override fun onBuffering() { heard += "onBuffering" }
        override fun onMute() { heard += "onMute" }
        override fun onSeek(position: Long) { positions += position }
        override fun onComplete() { heard += "onComplete" }
        override fun onPause() { heard += "onPause" }
        override fun onPrepare() { heard += "onPrepare" }
        override fun isPlaying() = false
    }

    @Before
    fun setUp() {
        resetLoader()
        StandIns.startAll()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.activity_video_pip)
        // setListener returns the view itself, so the lookup and the listener setup share one
        // expression.
        view = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player).setListener(listener)
        shadowOf(Looper.getMainLooper()).idle() // the player fragment is in
    }

    @After
    fun tearDown() = view.release()

    /**
     * Waits up to 15 s of real time, moving the main looper forward 20 ms per pass and sleeping 5
     * ms so work on other threads can progress; the final assert fails the test if the condition
     * still does not hold.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * Searches depth first, this view before its children, and returns the first view whose
     * content description equals text, or null.
     */
    private fun View.withContentDescription(text: String): View? =
        if (contentDescription == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withContentDescription(text) } }

    /**
     * The buttons are matched by the player library's own play and pause strings, so they track
     * its current control.
     */
    private fun playButton() = view.withContentDescription(view.context.getString(com.selvoro.video.player.R.string.player_play))
    private fun pauseButton() = view.withContentDescription(view.context.getString(com.selvoro.video.player.R.string.player_pause))

    @Test
    fun `a configured video plays, reports its position, pauses and stops`() {
        view.configure(PlayerOptionsBuilder().setDownloadedVideo("4211003", mimeType = PlayerMimeType.VIDEO_ID.value))
        runUntil { playButton() != null }
        playButton()!!.performClick()
        // A null position counts as 0, so the wait continues until the player reports at least
        // 2000 ms.
        runUntil { (view.getPositionMillis() ?: 0) >= 2000 }

        // The view routes READY to onBuffering and PLAYING to onMute; each position update to onSeek.
        assertEquals(listOf("onBuffering", "onMute"), heard.distinct())
        // Positions must never go backwards and must reach at least 1000; the failure message
        // shows the whole list.
        assertTrue(positions.toString(), positions.zipWithNext().all { (a, b) -> b >= a } && positions.last() >= 1000)

        pauseButton()!!.performClick() // the player's own control: DID_PAUSE reaches the view
        // Pausing through the player's control must reach both the player state and the view's own
        // paused flag.
        assertEquals(Player.State.PAUSED, view.player.state)
        assertTrue(view.isPaused())
        // stop and play return true here, and play then reaches the PLAYING state asynchronously.
        assertTrue(view.stop())
        assertTrue(view.isStopped())
        assertTrue(view.play())
        runUntil { view.player.state == Player.State.PLAYING }
    }

    @Test
    fun `a video the service doesn't know ends in the error event`() {
        val errors = CopyOnWriteArrayList<String>()
        // The error handler is registered on the player before configure, so an early error is not
        // missed.
        view.player.on(Event.ERROR.value) { errors += "error" }

        // The video-session service has no entry for this id.
        view.configure(PlayerOptionsBuilder().setDownloadedVideo("4219999", mimeType = PlayerMimeType.VIDEO_ID.value))
        runUntil { playButton() != null }
        playButton()!!.performClick() // the session is asked for on play
        runUntil { errors.isNotEmpty() }

        assertEquals(Player.State.ERROR, view.player.state)
    }
}
