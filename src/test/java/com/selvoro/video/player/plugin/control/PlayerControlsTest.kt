/*
 * Tests five plugins (play button, quick seek, settings button, modal and media session) on a Core
 * that plays until position 1 s. setUp resets the Loader and registers IdPlayback and the entries.
 * tearDown destroys the core and unregisters LANGUAGES_PLAYBACK and the entries. Two tests bring
 * their own pieces. LanguagesPlayback offers three subtitle choices and is chosen through its own
 * mime type. RecordingSession keeps the callback the plugin hands it, so a test can call that
 * callback directly.
 */
package com.selvoro.video.player.plugin.control

import com.selvoro.video.player.resetLoader
import com.selvoro.video.player.runUntil
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.MediaSessionPlugin
import com.selvoro.video.player.internal.MediaSessionQueueNavigator
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.control.modal.Modal
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.LanguageInfo
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.VideoSessionServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {

    /**
     * Set by playing(), so tearDown can destroy whichever core the test built.
     */
    private var core: Core? = null

    private val entries = listOf(AndyPlayButton.entry, ForwardQuickSeekPlugin.entry, SettingButtonPlugin.entry, Modal.entry, MediaSessionPlugin.entry)

    @Before
    fun setUp() {
        resetLoader()
        BaseObject.applicationContext = ApplicationProvider.getApplicationContext()
        StandInServer.start()
        VideoSessionServer.register()
        Loader.register(IdPlayback.entry)
        entries.forEach { Loader.register(it) }
    }

    @After
    fun tearDown() {
        core?.destroy()
        // Runs in every test, including those that never registered LANGUAGES_PLAYBACK.
        Loader.unregisterPlayback(LANGUAGES_PLAYBACK)
        entries.forEach { Loader.unregisterPlugin(it.name) }
    }


    /**
     * The mimeType parameter lets the subtitle test route the load to LanguagesPlayback instead of
     * IdPlayback.
     */
    private fun playing(videoId: String, options: HashMap<String, Any> = hashMapOf(), mimeType: String = PlayerMimeType.VIDEO_ID.value): Core {
        val core = Core(Options(videoId, mimeType, options)).also { this.core = it }
        core.load()
        core.activePlayback!!.play()
        runUntil { core.activePlayback!!.position >= 1.0 }
        return core
    }

    private inline fun <reified T> Core.plugin(): T = plugins.filterIsInstance<T>().single()

    @Test
    fun `a tap on the play button pauses the playing video and a second plays it`() {
        val core = playing("4211001")
        val button = core.plugin<AndyPlayButton>().view

        // The first click is asserted without waiting, so the pause must take effect
        // synchronously. The resume goes through runUntil.
        button.performClick()
        assertEquals(Playback.State.PAUSED, core.activePlayback!!.state)

        button.performClick()
        runUntil { core.activePlayback!!.state == Playback.State.PLAYING }
        assertEquals(Playback.State.PLAYING, core.activePlayback!!.state)
    }

    @Test
    fun `a double tap on the right half seeks forward by the quick-seek step`() {
        val core = playing("4211003")
        val playback = core.activePlayback!!
        playback.pause()
        // toInt truncates before 10 is added, so the expected value is whole seconds: a pause at
        // 1.4 s expects 11.0 exactly.
        val before = playback.position.toInt()
        val overlay = core.plugin<ForwardQuickSeekPlugin>().view

        val start = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (at, action) -> overlay.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, 10f, 10f, 0)) }

        assertEquals(before + 10.0, playback.position, 0.0)
    }

    @Test
    fun `choosing a subtitle language in the settings menu selects that track`() {
        // The entry's predicate accepts only the "languages" mime type and builds the playback
        // through its constructor reference.
        Loader.register(PlaybackEntry(LANGUAGES_PLAYBACK, { _, mime -> mime == LANGUAGES_PLAYBACK }, ::LanguagesPlayback))
        val core = playing("4211001", mimeType = LANGUAGES_PLAYBACK)

        core.plugin<SettingButtonPlugin>().view.performClick()
        val modal = core.plugin<Modal>().view
        // Clicks the parent of the subtitle item, which opens the language list in the modal.
        modal.findViewById<View>(com.selvoro.video.player.R.id.player_settings_subtitle).let { it.parent as View }.performClick()
        // The modal is measured and laid out at 1080×1920, so the tree that textViews() walks has
        // been laid out before the search.
        modal.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        modal.layout(0, 0, 1080, 1920)
        // Exactly one TextView must read "English", and it stands for the "en" subtitle that the
        // test expects to be selected.
        modal.textViews().single { it.text == "English" }.performClick()

        assertEquals("en", core.activePlayback!!.selectedSubtitle)
        assertEquals(View.GONE, modal.visibility)
    }

    @Test
    fun `the media session's skip to next fires the media session action event`() {
        // The recording variant is registered under the same name as the MediaSessionPlugin entry
        // from setUp, so tearDown's unregister by name covers it.
        Loader.register(PluginEntry.Core(MediaSessionPlugin.entry.name) { MediaSessionPlugin(it, RecordingSession()) })
        val core = playing("4211001", hashMapOf(PlayerOption.ENABLE_ACTION_SKIP_TO_NEXT.value to true))
        val actions = mutableListOf<String?>()
        core.on(Event.MEDIA_SESSION_ACTION.value) { actions += it?.getString(EventData.ACTION.value) }

        // Robolectric's media controller does not reach the session, so the skip goes to the session's callback as a controller's would.
        (core.plugin<MediaSessionPlugin>().mediaSession as RecordingSession).recorded!!.onSkipToNext()
        runUntil { actions.isNotEmpty() }

        assertEquals(listOf("skip_to_next"), actions)
    }

    @Test
    fun `the media session describes the video's duration in milliseconds`() {
        val playback = playing("4211001").activePlayback as AndyExoplayerPlayback
        // A queue navigator is built directly on the current core and asked for the description at
        // index 0.
        val description = MediaSessionQueueNavigator(core!!, RecordingSession()).getMediaDescription(playback.andyPlayer, 0)

        // The duration in seconds is multiplied by 1000 and truncated: 5.0 s expects 5000.
        assertEquals((playback.duration * 1000).toLong(), description.extras!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
    }

    /**
     * Collects TextViews depth-first in child order, including subclasses of TextView. Any other
     * view that is not a group adds nothing.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    private class RecordingSession : MediaSessionCompat(ApplicationProvider.getApplicationContext(), "test") {
        var recorded: Callback? = null

        /**
         * The callback is stored before delegating, so a later null callback clears what is
         * recorded.
         */
        override fun setCallback(callback: Callback?, handler: Handler?) {
            recorded = callback
            super.setCallback(callback, handler)
        }
    }

    /** A playing video with Portuguese and English subtitles. */
    private class LanguagesPlayback(source: String, mimeType: String?, options: Options) : Playback(source, mimeType, options) {
        override val availableSubtitles = setOf(LanguageInfo("off"), LanguageInfo("pt"), LanguageInfo("en"))
        /**
         * Starts at "off". After the menu choice, the test expects "en".
         */
        override var selectedSubtitle: String? = "off"
        /**
         * Sets duration to 60 and position to 1.0 as soon as play succeeds, so playing()'s wait
         * for position 1 s is met at once.
         */
        override fun play(): Boolean = super.play().also { updateDuration(60.0); updatePosition(1.0) }
    }

    companion object {
        private const val LANGUAGES_PLAYBACK = "languages"
    }
}
