/*
 * Launches MainActivity through Robolectric, optionally with a "deeplink" extra, and checks the
 * videos tab. Selecting its bottom navigation item fills the recycler with a playlist, and
 * clicking a row starts VideoActivity with that video's id and title. A deep link naming an
 * unknown playlist leaves the list empty, hides the progress view and shows the error view.
 * Launch.waitFor holds each test until the asynchronous load has reached the views.
 */
package com.selvoro.receitasmobile.video

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvoro.receitasmobile.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import start.Launch

/** The Vídeos tab lists the stand-in playlist and a tap plays the video; an unknown playlist shows the error. */
@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest {

    @Before
    fun setUp() {
        StandIns.startAll()
    }

    private fun launch(deeplink: String? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // The extra is added only when a deeplink is given.
        deeplink?.let { intent.putExtra("deeplink", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the tab lists the playlist and a tap plays the video`() {
        val activity = launch()
        // Setting selectedItemId switches the tab as a user's tap would.
        activity.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation_view).selectedItemId = R.id.navigation_videos
        // Waits until the second row's holder exists, which means both rows are laid out.
        Launch.waitFor { activity.findViewById<RecyclerView>(R.id.fragment_videos_recycler_view)?.findViewHolderForAdapterPosition(1) != null }
        val list = activity.findViewById<RecyclerView>(R.id.fragment_videos_recycler_view)
        assertEquals(2, list.adapter!!.itemCount)

        // The row at position 1 is the second of the two videos, expected to carry id "9002".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        assertEquals("9002", started.getStringExtra("id"))
        assertEquals("Frango assado", started.getStringExtra("title"))
    }

    @Test
    fun `an unknown playlist shows the error`() {
        // The last path segment names a playlist the servers don't know.
        val activity = launch("receitas://playlist/9001/nope")
        Launch.waitFor { activity.findViewById<View>(R.id.fragment_videos_error_player)?.visibility == View.VISIBLE }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_videos_progress_video).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.fragment_videos_recycler_view).adapter!!.itemCount)
    }
}
