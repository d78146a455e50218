/*
 * Hosts PitadasFragment in a bare FragmentActivity and records each page player's play and pause
 * events through a core plugin registered with the process-wide Loader under RECORDER. Whenever a
 * core gets a new active playback, the plugin subscribes to it and appends "videoId:event" strings
 * to events. The test awaits those strings to confirm the first page plays, a page change pauses
 * it and plays the second, and the second page's mute button sets that playback's volume to 0.
 * tearDown destroys the host and unregisters the recorder and the pager's playback, so later tests
 * start from the Loader as it was.
 */
package com.selvoro.receitasmobile.ui.pitadas

import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvoro.receitasmobile.R
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/** The Pitadas tab pages through the stand-in's short videos: the page on screen plays, the volume button mutes it. */
@RunWith(RobolectricTestRunner::class)
class PitadasFragmentTest {

    /** "videoId:event" for each play and pause of the pages' players, in order. */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        StandIns.startAll()
        // Registered before the fragment is created, so player cores built during the test get the
        // recorder.
        Loader.register(PluginEntry.Core(RECORDER) { core ->
            object : CorePlugin(core, RECORDER) {
                init {
                    // Subscribes again each time the core changes its active playback, so events
                    // from every playback the core uses are recorded.
                    listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
                        val playback = core.activePlayback!!
                        // Takes the last path segment of the source and drops .wav, so a source
                        // ending in /7001.wav is logged as 7001.
                        val id = playback.source.substringAfterLast('/').removeSuffix(".wav")
                        listOf(Event.PLAYING, Event.DID_PAUSE).forEach { event ->
                            listenTo(playback, event.value) { events += "$id:${event.value}" }
                        }
                    }
                }
            }
        })
    }

    /**
     * Built as a field but set up only inside the test, so tearDown destroys the same controller.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        host.destroy()
        Loader.unregisterPlugin(RECORDER)
        Loader.unregisterPlayback(AndyExoplayerPlayback.entry.name) // registered by the pager for the whole process
    }

    @Test
    fun `the tab pages through the short videos, a swipe plays the next and the volume button mutes it`() {
        val activity = host.setup().get()
        val fragment = PitadasFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The child fragment in pitadas_content is awaited until its view exists, because the
        // pager is looked up inside that view.
        val shorts = await { fragment.childFragmentManager.findFragmentById(R.id.pitadas_content)?.takeIf { it.view != null } }
        val pager = shorts.requireView().findViewById<ViewPager2>(R.id.pager)
        await { events.takeIf { "7001:playing" in it } }
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("Pão de queijo em 1 minuto", pager.findViewById<TextView>(R.id.txt_title_video_page).text)

        // false turns off the smooth scroll, so the page change happens at once.
        pager.setCurrentItem(1, false)
        await { events.takeIf { "7002:playing" in it } }
        // take(3) checks order: the first video pauses before the second plays, and any later
        // events are ignored.
        assertEquals(listOf("7001:playing", "7001:didPause", "7002:playing"), events.take(3))

        // ViewPager2's first child is its RecyclerView. The holder for position 1 is awaited
        // because it may not be bound right after the page change.
        val page = await { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView }
        val mute = page.findViewById<ImageButton>(R.id.mute_image_button)
        mute.performClick()
        assertEquals(activity.getString(R.string.mute_button_content_description), mute.contentDescription)
        // The second page's player fragment is tagged with its video id, which is how its Player
        // is found.
        val second = shorts.childFragmentManager.findFragmentByTag("7002") as Player
        assertEquals(0f, second.core!!.activePlayback!!.volume)
    }

    /**
     * Reads once before idling, then idles and sleeps 10 ms per round for up to 10 s. It returns
     * the first non-null value; if time runs out, the !! throws NullPointerException.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        var result = value()
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            result = value()
        }
        return result!!
    }

    private companion object {
        const val RECORDER = "test_recorder"
    }
}
