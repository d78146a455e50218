/*
 * Builds playkit widgets in an activity that is created but not resumed, and checks what they
 * show. Most widgets are set through chained setters that return the widget, then build() is
 * called before text, visibility or progress is read from the view. The theme is set before the
 * root LinearLayout exists. add() attaches each widget to that root and keeps its type for
 * chaining.
 */
package com.selvoro.playkit

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.playkit.agerating.databinding.AgeRatingBinding
import com.selvoro.playkit.commons.fadeIn
import com.selvoro.playkit.commons.fadeOut
import com.selvoro.playkit.duration.Duration
import com.selvoro.playkit.error.Error
import com.selvoro.playkit.errorplayer.ErrorPlayer
import com.selvoro.playkit.errorplayer.R
import com.selvoro.playkit.errorplayer.Type
import com.selvoro.playkit.models.ErrorType
import com.selvoro.playkit.poster.databinding.PosterBinding
import com.selvoro.playkit.progressbarhorizontal.ProgressBarHorizontal
import com.selvoro.playkit.subscribe.Subscribe
import com.selvoro.playkit.tokens.makeToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaykitWidgetsTest {

    private lateinit var activity: Activity
    private lateinit var root: LinearLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Set before any view is created, so the root and the widgets inflate under this theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        root = LinearLayout(activity)
        activity.setContentView(root)
    }

    private fun <V : View> add(view: V): V = view.also { root.addView(it) }

    @Test
    fun `duration and subscribe show their text`() {
        val duration = add(Duration(activity)).duration("12:34")
        duration.build()
        assertEquals("12:34", duration.text.toString())
        assertEquals(View.VISIBLE, duration.visibility)
        // An empty duration hides the view with GONE rather than showing empty text.
        duration.duration("").build()
        assertEquals(View.GONE, duration.visibility)

        val subscribe = add(Subscribe(activity)).labelText("Premium")
        subscribe.build()
        assertEquals("Premium", subscribe.text.toString())
        // A null label falls back to the subscribe_tag string.
        subscribe.labelText(null).build()
        assertEquals(activity.getString(R.string.subscribe_tag), subscribe.text.toString())
    }

    @Test
    fun `progress bar shows watched share of the duration`() {
        // 30 watched of 120 gives 30 * 100 / 120 = 25.
        val bar = add(ProgressBarHorizontal(activity)).duration(120).watchedProgress(30)
        bar.build()
        assertEquals(25, bar.progress)
        // 150 of 120 is capped at 100 instead of reaching 125.
        bar.watchedProgress(150).build()
        assertEquals(100, bar.progress)
        // With indeterminate times set, a watched value of 0 still leaves the bar at 100.
        bar.isIndeterminateTimes(true).watchedProgress(0).build()
        assertEquals(100, bar.progress)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun `error shows the texts of its type or the ones set`() {
        // The NETWORKING type alone supplies the title and shows the icon.
        val error = add(Error(activity)).type(ErrorType.NETWORKING)
        error.build()
        assertEquals(activity.getString(R.string.error_text_view_network_title), error.findViewById<TextView>(R.id.error_text_view_title).text.toString())
        assertEquals(View.VISIBLE, error.findViewById<View>(R.id.error_image_view_icon).visibility)

        // The set texts replace the type's texts, and enableButton(false) hides the retry button.
        // With no type given, the icon stays GONE.
        val custom = add(Error(activity)).title("Sem vídeo").description("Tente mais tarde").enableButton(false)
        custom.build()
        assertEquals("Sem vídeo", custom.findViewById<TextView>(R.id.error_text_view_title).text.toString())
        assertEquals("Tente mais tarde", custom.findViewById<TextView>(R.id.error_text_view_message).text.toString())
        assertEquals(View.GONE, custom.findViewById<View>(R.id.error_button_retry).visibility)
        assertEquals(View.GONE, custom.findViewById<View>(R.id.error_image_view_icon).visibility)
        // This takes effect without another build().
        custom.titleTextSize(R.dimen.playkit_text_size_ten)
        // getDimension returns pixels, and TextView.getTextSize is in pixels too, so the two
        // compare directly.
        assertEquals(activity.resources.getDimension(R.dimen.playkit_text_size_ten), custom.findViewById<TextView>(R.id.error_text_view_title).textSize)
    }

    @Test
    fun `error player shows its type`() {
        val errorPlayer = add(ErrorPlayer(activity)).type(Type.NETWORK)
        errorPlayer.build()
        assertEquals(activity.getString(R.string.error_text_view_network_title), errorPlayer.findViewById<TextView>(R.id.error_player_text_view_title).text.toString())
        // For this type the primary button takes the try-again text and the secondary button is
        // hidden.
        assertEquals(activity.getString(R.string.error_player_button_try_again), errorPlayer.primaryButtonText().toString())
        assertEquals(View.GONE, errorPlayer.findViewById<View>(R.id.error_player_button_secondary).visibility)
    }

    @Test
    fun `fade out ends transparent and fade in ends opaque`() {
        val view = add(View(activity))
        // Idling 200 ms of looper time runs each 100 ms animation past its end, so alpha sits at
        // its final value within 0.01.
        view.fadeOut(100)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(0f, view.alpha, 0.01f)
        view.fadeIn(100)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(1f, view.alpha, 0.01f)
    }

    @Test
    fun `bindings and toast inflate their layouts`() {
        // Inflating each binding against a parent checks that its layout resolves with the
        // expected views.
        val ageRating = AgeRatingBinding.inflate(LayoutInflater.from(activity), add(FrameLayout(activity)))
        assertNotNull(ageRating.ageRatingTextViewAge)
        val poster = PosterBinding.inflate(LayoutInflater.from(activity), add(FrameLayout(activity)))
        assertNotNull(poster.posterCardview)

        activity.makeToast("Receita salva")
        // The toast's view is a TextView that holds the message.
        assertEquals("Receita salva", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
