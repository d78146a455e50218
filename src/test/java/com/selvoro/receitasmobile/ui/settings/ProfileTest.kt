/*
 * Covers the Perfil tab: the signed-in user's name and email, logout through its confirmation
 * dialog, the dialog after recreation, the push switch across two activities, and the rate and
 * delete-account links. openProfile builds a new MainActivity and navigates its nav host to
 * navigation_profile on every call. So a value that survives two calls must have been kept outside
 * the activity. setUp starts StandIns and initializes AuthManager, and tearDown stops
 * StandInServer.
 */
package com.selvoro.receitasmobile.ui.settings

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.recipedetails.binding.SettingsBinding
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.login.LoginActivityCompose
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.AccountServer
import standin.StandInServer
import standin.StandIns

/** The Perfil tab: the logged-in user, logout back to the login screen, the push setting kept. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIns.startAll()
        AuthManager.initialize(app)
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun `the profile shows the logged-in user, and logout after its confirmation opens the login screen`() {
        // Signs in before any activity exists, so the profile shows AccountServer's user.
        logIn()
        val profile = openProfile()
        assertEquals(AccountServer.NAME, profile.settingsTxtUserName.text.toString())
        assertEquals(AccountServer.EMAIL, profile.settingsTxtUserEmail.text.toString())

        profile.settingsLayoutLogout.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Confirming the dialog must both end the session and start LoginActivityCompose.
        assertFalse(AuthManager.isLoggedIn())
        assertEquals(LoginActivityCompose::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun `after the screen is recreated, logout still asks for its confirmation`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        navHost(controller.get()).navController.navigate(R.id.navigation_profile)
        idle()
        // recreate destroys and rebuilds the activity, so the profile fragment is looked up again
        // from the new activity before logout is clicked.
        controller.recreate()
        idle()

        SettingsBinding.bind(navHost(controller.get()).childFragmentManager.primaryNavigationFragment!!.requireView())
            .settingsLayoutLogout.performClick()
        idle()

        // The confirmation dialog must still appear for a click made after recreation.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun `the push switch keeps its value when the screen starts again`() {
        val first = openProfile()
        // Push starts checked; tapping the row unchecks the switch, and a second MainActivity must
        // read it as unchecked.
        assertTrue(first.settingsSwitch.isChecked)
        first.settingsLayoutNotifications.performClick()
        assertFalse(first.settingsSwitch.isChecked)

        assertFalse(openProfile().settingsSwitch.isChecked)
    }

    @Test
    fun `rate opens the store listing and delete account, once confirmed, the account page`() {
        SignIn.installBrowser()
        val profile = openProfile()

        profile.settingsLayoutRateApp.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store address is built from the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)

        profile.settingsLayoutDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val account = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, account.action)
        // The account page opens only after the dialog's positive button, while the rate click
        // opens the store with no dialog.
        assertEquals("https://account.example/?redirect=excluir-conta", account.dataString)
    }

    private fun openProfile(): SettingsBinding {
        val host = navHost(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        host.navController.navigate(R.id.navigation_profile)
        // Idles so the navigation finishes and the profile is the primary fragment before its view
        // is bound.
        idle()
        return SettingsBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment

    /** Signs the account stand-in's user in through the login screen. */
    private fun logIn() {
        SignIn.through()
        // Drains every started activity, the login screen included, so later nextStartedActivity
        // reads see only what the test itself starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
