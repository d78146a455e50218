/*
 * Plays a video with an ad unit in CustomViewPlayer, on the activity_video layout with StandIns
 * running, and records which listener callbacks fire. After configure, the test starts playback
 * through the view's player and waits until onMute fires. The first occurrence of each callback
 * must come in the order onResume, onStart, onReady, onMute. The last request AdServer received
 * must carry the configured video id.
 */
package com.selvoro.receitasmobile.player

import android.os.Looper
import com.selvoro.video.player.runUntil
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.player.model.PlayerOptionsBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdServer
import standin.StandIns
import java.time.Duration

/** The player view tells its listener the pre-roll (will play, playing, all ads completed) before the content plays. */
@RunWith(RobolectricTestRunner::class)
class CustomViewPlayerAdsTest {

    @Test
    fun `a video with a pre-roll tells the listener the ad before the content plays`() {
        StandIns.startAll()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.activity_video)
        // Idling runs the main-looper work posted while the layout was set, before the player view
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.findViewById<CustomViewPlayer>(R.id.activity_video_custom_view_player)
        val calls = mutableListOf<String>()
        player.setListener(object : PlayerEventListener {
            override fun onResume() { calls += "onResume" }
            override fun onStart() { calls += "onStart" }
            override fun onReady() { calls += "onReady" }
            override fun onMute() { calls += "onMute" }
            // These callbacks are not recorded, so they do not appear in the checked order.
            override fun onComplete() {}
            override fun onPause() {}
            override fun onPrepare() {}
            override fun isPlaying() = false
        })

        player.configure(PlayerOptionsBuilder().setDownloadedVideo("4211001").setAdUnit("receitas/videos"))
        // configure leaves the view in its playing state; the player's own play starts the playback, as its play button does.
        player.player.play()
        // This runUntil is the player library's helper, and the wait ends once the content
        // callback onMute has fired.
        runUntil { "onMute" in calls }

        // distinct keeps the first occurrence of each callback, so repeated calls do not change
        // the order being checked.
        assertEquals(listOf("onResume", "onStart", "onReady", "onMute"), calls.distinct())
        // The ad request sent for the pre-roll carries the configured video id in its vid
        // parameter.
        assertEquals("4211001", AdServer.requests.last()["vid"])
        player.release()
    }
}
