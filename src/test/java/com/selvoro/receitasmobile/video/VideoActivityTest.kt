package com.selvoro.receitasmobile.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.selvoro.receitasmobile.player.CustomViewPlayer
import io.meltaria.player.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.time.Duration

/** The video screen opened with a stand-in video: it plays it, and its share button shares the video's link. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Before
    fun setUp() {
        StandIns.startAll()
    }

    private fun open(): VideoActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoActivity::class.java)
            .putExtra("id", "9001").putExtra("title", "Bolo de cenoura").putExtra("thumb", "https://img.example/v9001.jpg")
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (and the clock the stream plays by) until [condition] holds. */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

    @Test
    fun `the video of the extras plays`() {
        val activity = open()
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)
        val play = activity.getString(com.selvoro.video.player.R.string.player_play)
        runUntil { player.find { it.contentDescription == play } != null }

        player.find { it.contentDescription == play }!!.performClick()
        runUntil { (player.getPositionMillis() ?: 0) >= 1000 }

        assertEquals("9001", player.sourceId)
        assertEquals(Player.State.PLAYING, player.player.state)
    }

    @Test
    fun `share sends the video's link`() {
        val activity = open()
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)
        runUntil { player.find { it.id == R.id.plugin_share_button } != null }

        player.find { it.id == R.id.plugin_share_button }!!.performClick()

        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://receitas.example/videos/9001"))
    }
}
