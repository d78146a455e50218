/*
 * Holds the cast helpers the video tests share, and tests CastManager with a bare FragmentActivity
 * whose FrameLayout serves as toolbar. settle, openDeviceList and chooseDevice drive the cast
 * SDK's device dialog: they advance the main looper clock past the list's reopening limit, click
 * the cast button, let both threads run and pick an entry by its label. The tests connect the
 * device and load media on it. They then check playback state, pause and disconnect, the
 * foreground notification and its play-pause broadcast, and the mini controls while the activity
 * goes to the background and back. CastManager.requireInstance returns one shared object, so each
 * test disconnects at its end.
 */
package com.selvoro.receitasmobile.video.cast

import android.app.AlertDialog
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Lets the SDK's background thread and the main thread run what they were given. */
fun settle() {
    // Ten rounds of a 20 ms sleep plus an idle, about 200 ms in all, so work passed back and forth
    // between the threads several times gets run.
    repeat(10) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Counts list openings across every test in the process; as a top-level property it outlives each
 * test instance.
 */
private var listsOpened = 0L

/** Opens the device list by [click] on a cast button; the list shown. */
fun openDeviceList(click: () -> Unit): ListView {
    // the list opens at most once a second after it last opened: the SDK outlives a test, whose clock
    // starts again near boot, so each opening happens a minute later on the clock than the one before
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(++listsOpened))
    click()
    settle()
    // The SDK shows the list in an AlertDialog; the latest dialog shown is taken as the device
    // list.
    return (ShadowDialog.getLatestDialog() as AlertDialog).listView
}

/** Opens the device list from [button] and picks the device listed as [label]. */
fun chooseDevice(button: View, label: String) {
    val list = openDeviceList { button.performClick() }
    // Takes the first entry whose adapter item equals the label; first throws
    // NoSuchElementException if none matches.
    val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
    // performItemClick on the ListView's shadow fires the item click listener as a tap would.
    shadowOf(list).performItemClick(index)
    settle()
}

@RunWith(RobolectricTestRunner::class)
class CastManagerTest {

    @Test
    fun `the cast button connects the stand-in device, which plays the loaded video until disconnected`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val toolbar = FrameLayout(activity).also { activity.setContentView(it) }
        val cast = CastManager.requireInstance()
        // Adds the cast button as the toolbar's first child, which getChildAt(0) reaches below.
        cast.addCastButton(activity, toolbar)

        chooseDevice(toolbar.getChildAt(0), "TV da sala")
        assertTrue(cast.isConnected())

        cast.loadMedia("4711", "Bolo de cenoura", "", "", null, 0, 600_000, null, mapOf())
        settle()
        assertEquals(PlaybackInfo.State.PLAYING, cast.getPlaybackInfo()?.state)
        // Three seconds of looper clock must bring the device's position, in seconds, to at least
        // 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(cast.getPlaybackInfo()!!.position!! >= 3f)

        cast.pause()
        // The state reads PAUSED right after pause, with no settle in between.
        assertEquals(PlaybackInfo.State.PAUSED, cast.getPlaybackInfo()?.state)

        cast.disconnect()
        settle()
        assertFalse(cast.isConnected())
    }

    @Test
    fun `the playback notification names the device and its play-pause action pauses the device`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val toolbar = FrameLayout(activity).also { activity.setContentView(it) }
        val cast = CastManager.requireInstance()
        cast.addCastButton(activity, toolbar)
        chooseDevice(toolbar.getChildAt(0), "TV da sala")
        cast.loadMedia("4712", "Pudim", "", "", null, 0, 600_000, null, mapOf())
        settle()

        // Loading media starts a service; Robolectric only records the intent, so the test builds
        // and creates that service from it.
        val started = shadowOf(activity.application).nextStartedService
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(started.component!!.className) as Class<Service>, started).create().get()
        settle()
        // onStartCommand makes the service post its foreground notification, whose sub text must
        // name the device.
        service.onStartCommand(started, 0, 1)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("TV da sala", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT))

        val action = activity.getString(tv.com.selvoro.globocastsdk.R.string.playback_controls_broadcast_action)
        // Sends the play-pause broadcast to the receiver class by name, with its action built from
        // the SDK's string resource plus ".PLAY_PAUSE" and a PlaybackActionType extra of 0.
        activity.sendBroadcast(Intent("$action.PLAY_PAUSE").setClassName(activity, "tv.com.selvoro.globocastsdk.view.evsaNia.background.PlaybackControlsBroadcast").putExtra("PlaybackActionType", 0))
        settle()
        assertEquals(PlaybackInfo.State.PAUSED, cast.getPlaybackInfo()?.state)

        cast.disconnect()
        settle()
    }

    @Test
    fun `the mini controls stay while the app is in the background, and go when the video ends there`() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val toolbar = FrameLayout(activity).also { activity.setContentView(it) }
        val cast = CastManager.requireInstance()
        cast.addCastButton(activity, toolbar)
        chooseDevice(toolbar.getChildAt(0), "TV da sala")
        // The 5_000 passed here lets the video end within the 6 s run below.
        cast.loadMedia("4211001", "Bolo de cenoura", "", "", null, 0, 5_000, null, mapOf())
        settle()
        // Looks the title up on each call, giving null once the mini controls have left the
        // activity.
        val title = { activity.findViewById<TextView>(app.R.id.media_name_textview)?.text?.toString() }
        assertEquals("Bolo de cenoura", title())

        // Stopped and restarted while the video still plays, so the title must still be there.
        screen.pause().stop()
        settle()
        screen.restart().resume()
        settle()
        assertEquals("Bolo de cenoura", title())

        screen.pause().stop()
        // Six seconds in the background pass the 5_000 the media was loaded with, so the device
        // goes IDLE while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        settle()
        assertEquals(PlaybackInfo.State.IDLE, cast.getPlaybackInfo()?.state)
        screen.restart().resume()
        settle()
        // On return the mini controls are gone, so the lookup gives null.
        assertEquals(null, title())

        cast.disconnect()
        settle()
    }
}
