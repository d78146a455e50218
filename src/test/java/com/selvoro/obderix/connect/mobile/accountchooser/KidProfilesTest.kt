/*
 * Drives the kid profile chooser through its views under Robolectric. Each test signs in, hosts a
 * new ProfileChooserFragment in a bare activity, and acts only through clicks and field values.
 * Work posted to the main looper is flushed by idling it, while results that need a server reply
 * are awaited with waitUntil. AccountServer.kids is then checked as the server's record of the
 * kids.
 */
package com.selvoro.obderix.connect.mobile.accountchooser

import android.app.Application
import com.selvoro.obderix.connect.mobile.waitUntil
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSelectedKidProfileTokens
import com.selvoro.obderix.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.components.CustomEditText
import com.selvoro.obderix.connect.mobile.components.CustomSpinner
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.saverecipe.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AccountServer
import standin.StandInServer
import standin.StandIns
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The profile chooser of the signed-in test user: creating, editing, deleting and choosing kid profiles. */
@RunWith(RobolectricTestRunner::class)
class KidProfilesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Order matters here: the servers start before the account is reset, and AuthManager is
        // initialized before SignIn.through, so the fragment added below is created for a
        // signed-in user.
        StandIns.startAll()
        AccountServer.resetAccount()
        AuthManager.initialize(app)
        SignIn.through()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so screen() can find its view as soon as
        // setUp returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileChooserFragment()).commitNow()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * Looked up on every call rather than cached, so it returns the view of whichever fragment
     * holds the container at that moment; the !! fails the test if the container is empty.
     */
    private fun screen(): View = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView()

    private fun grid() = screen().findViewById<RecyclerView>(R.id.profiles_grid)

    /**
     * Reads the names from the bound row views, not from the adapter's items. It yields null when
     * the current view has no grid, and null never equals a list, so waitUntil keeps polling.
     */
    private fun names() = grid()?.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.profile_name).text.toString() } }

    /**
     * Goes back whole years: years = 5 gives the month and year five years before today, written
     * as a two-digit month, a slash and a four-digit year.
     */
    private fun monthsAgo(years: Long) = LocalDate.now().minusYears(years).format(DateTimeFormatter.ofPattern("MM/yyyy"))

    private fun createKid(nickname: String, birthMonth: String) {
        screen().findViewById<View>(R.id.add_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen()
        form.findViewById<CustomEditText>(R.id.nickname).value = nickname
        form.findViewById<CustomEditText>(R.id.birthdate).value = birthMonth
        form.findViewById<CustomSpinner>(R.id.gender).value = "Feminino"
        (form.findViewById<BottomAction>(R.id.bottom_action).getChildAt(1)).performClick()
        // This only flushes the main looper, and the server's answer may still be pending, so
        // callers that expect a created kid follow it with waitUntil.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a birth month that makes the kid too old shows the age error and creates nothing`() {
        createKid("Lia", monthsAgo(15))

        assertEquals(
            app.getString(R.string.kid_profile_form_kid_age_error),
            screen().findViewById<CustomEditText>(R.id.birthdate).error
        )
        // Gives a request time to reach the server, so an empty map means nothing was created
        // rather than that a request had not arrived yet.
        Thread.sleep(300)
        assertTrue(AccountServer.kids.isEmpty())
    }

    @Test
    fun `a created kid shows in the grid, its new nickname after editing, and deleting removes it`() {
        createKid("Lia", monthsAgo(5))
        waitUntil { names() == listOf("Lia") }

        // Edit mode makes a row tap open the edit form; without it, as in the next test, a tap
        // chooses the kid.
        screen().findViewById<View>(R.id.edit_profiles).performClick()
        grid().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen().findViewById<CustomEditText>(R.id.nickname).value = "Lia Maria"
        screen().findViewById<BottomAction>(R.id.bottom_action).getChildAt(1).performClick()
        waitUntil { screen().findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        screen().findViewById<View>(R.id.feedback_scene_action).performClick()
        waitUntil { names() == listOf("Lia Maria") }

        grid().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In the edit form the first bottom action deletes, while the second one saves.
        screen().findViewById<BottomAction>(R.id.bottom_action).getChildAt(0).performClick()
        waitUntil { grid()?.adapter?.itemCount == 0 }

        assertTrue(AccountServer.kids.isEmpty())
    }

    @Test
    fun `choosing a kid keeps its tokens`() {
        createKid("Rafa", monthsAgo(8))
        waitUntil { names() == listOf("Rafa") }

        grid().getChildAt(0).performClick()
        val kidId = AccountServer.kids.keys.single()
        val state = SharedPreferencesStateManager(app)
        // Choosing finishes asynchronously, so the stored tokens are polled until they name the
        // chosen kid.
        waitUntil { state.get("KID_PROFILE_TOKENS_KEY", ObdeRixConnectSelectedKidProfileTokens::class.java)?.kidObdeRix == kidId }

        assertEquals(kidId, state.get("KID_PROFILE_TOKENS_KEY", ObdeRixConnectSelectedKidProfileTokens::class.java)!!.servicesId)
    }

    @Test
    fun `leaving the chooser while a kid is being chosen does not crash`() {
        createKid("Rafa", monthsAgo(8))
        waitUntil { names() == listOf("Rafa") }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Records uncaught exceptions on this thread instead of passing them to the previous
        // handler, which finally restores even if a step throws.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            grid().getChildAt(0).performClick()
            val fragments = activity.supportFragmentManager
            // Removes the chooser right after the tap, while the choice is still in flight.
            fragments.beginTransaction().remove(fragments.findFragmentById(android.R.id.content)!!).commitNow()
            // Runs ten rounds. Each round advances the looper clock 50 ms and sleeps 50 ms of real
            // time, so posted callbacks and replies from other threads can both land after the
            // removal.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }

        assertEquals(emptyList<Throwable>(), crashes)
    }
}
