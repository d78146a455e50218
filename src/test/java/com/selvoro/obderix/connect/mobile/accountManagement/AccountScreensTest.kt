/*
 * Opens account-management fragments in a plain AppCompatActivity against AccountServer and checks
 * each screen through its views. Before each test the account is reset and tokens valid for an
 * hour are saved. Password changes go through submitPassword and are checked for local validation,
 * a refusal from the server, and success. The sessions screen is checked for ending one session,
 * ending all, and a row rebound while its delete is pending. Other tests cover the home menu's
 * family row and the linked provider and account lists. Loading is asynchronous, so tests wait
 * with waitUntil before asserting.
 */
package com.selvoro.obderix.connect.mobile.accountManagement

import android.app.Application
import com.selvoro.obderix.connect.mobile.waitUntil
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsFragment
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersFragment
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordFragment
import com.selvoro.obderix.connect.mobile.accountManagement.home.AccountHomeFragment
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsFragment
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.components.CustomEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AccountServer
import standin.StandInResponse
import standin.StandInServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInServer.start()
        AccountServer.register()
        AccountServer.resetAccount()
        // resetAccount runs before the tokens are saved, so every test starts from the same server
        // account, with a session that will not expire during the test.
        AccountService(app).saveTokens(
            ObdeRixConnectTokens(
                idToken = "",
                accessToken = AccountServer.newAccessToken(),
                refreshToken = AccountServer.newRefreshToken(),
                accessTokenExpirationTime = System.currentTimeMillis() + 3_600_000,
                glbId = AccountServer.GLB_ID
            )
        )
    }

    @After
    fun tearDown() = StandInServer.stop()

    // A host activity placing the screen, as the README shows.
    private fun open(fragment: Fragment): View {
        // setup() takes the activity to resumed and commitNow adds the fragment synchronously, so
        // requireView returns its view at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Fills all three fields, with the confirmation equal to the new password, and clicks the
     * bottom action's second child, which these tests treat as the submit button.
     */
    private fun submitPassword(view: View, current: String, new: String) {
        view.findViewById<CustomEditText>(R.id.current_password).value = current
        view.findViewById<CustomEditText>(R.id.new_password).value = new
        view.findViewById<CustomEditText>(R.id.new_password_confirmation).value = new
        (view.findViewById<BottomAction>(R.id.bottom_action).getChildAt(1) as Button).performClick()
    }

    @Test
    fun `a too short new password shows the length message and sends nothing`() {
        val view = open(ChangePasswordFragment())

        submitPassword(view, AccountServer.password, "curta1")
        // Runs pending main-looper work so that the field error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            app.getString(R.string.account_management_change_password_new_password_invalid_length_error_message),
            view.findViewById<CustomEditText>(R.id.new_password).error
        )
        // No request is counted: the six-character new password is rejected before anything is
        // sent.
        assertEquals(0, AccountServer.passwordRequests.get())
    }

    @Test
    fun `a valid password change reaches the service and shows success`() {
        val view = open(ChangePasswordFragment())

        submitPassword(view, AccountServer.password, "senha-nova-22")
        // The feedback scene turning visible marks the end of the change request.
        waitUntil { view.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }

        assertEquals(
            app.getString(R.string.account_management_change_password_success_title),
            view.findViewById<android.widget.TextView>(R.id.feedback_scene_title).text.toString()
        )
        // The message must differ from the title, so the scene shows a separate message text.
        assertNotEquals(app.getString(R.string.account_management_change_password_success_title), view.findViewById<android.widget.TextView>(R.id.feedback_scene_message).text.toString())
        // AccountServer.password now holds the new value, so the request reached the server with
        // it.
        assertEquals("senha-nova-22", AccountServer.password)
    }

    @Test
    fun `a current password the service refuses shows its validation message`() {
        val view = open(ChangePasswordFragment())

        submitPassword(view, "senha-errada-9", "senha-nova-22")
        // Waits for both the single request and the error text, because the error is set only
        // after the answer arrives.
        waitUntil { AccountServer.passwordRequests.get() == 1 && view.findViewById<CustomEditText>(R.id.current_password).error.isNotEmpty() }

        assertEquals(
            app.getString(R.string.account_management_change_password_invalid_password_error_message),
            view.findViewById<CustomEditText>(R.id.current_password).error
        )
        // The refusal appears as a field error; the full feedback scene stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.feedback_scene).visibility)
    }

    @Test
    fun `ending one of two sessions leaves one row, and ending all leaves this app's`() {
        val view = open(SessionsFragment())
        val groups = view.findViewById<RecyclerView>(R.id.session_group_list)
        // Both groups must be in the adapter and laid out as children before getChildAt can read
        // them.
        waitUntil { groups.adapter?.itemCount == 2 && groups.childCount == 2 }
        val phones = (0 until groups.childCount).map { groups.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.platform).text == "Android" }
        phones.performClick()
        val rows = phones.findViewById<RecyclerView>(R.id.sessions_list)
        waitUntil { rows.childCount == 2 }

        val other = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<View>(R.id.delete_session_button).visibility == View.VISIBLE }
        other.findViewById<View>(R.id.delete_session_button).performClick()
        waitUntil { rows.adapter?.itemCount == 1 }

        // The server's session map confirms that the delete reached it, not just that the adapter
        // changed.
        assertEquals(setOf("s1", "s3"), AccountServer.sessions.keys)

        // "End all" with the group still expanded: its rows carry their own loading views.
        val endAll = view.findViewById<BottomAction>(R.id.bottom_action).getChildAt(1) as Button
        assertEquals("Encerrar todas as sessões", endAll.text.toString())
        endAll.performClick()
        // Waits until the server keeps only s1, the group list is down to one, and the loading
        // view is hidden again.
        waitUntil { AccountServer.sessions.keys == setOf("s1") && groups.adapter?.itemCount == 1 && view.findViewById<View>(R.id.loading).visibility == View.GONE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.feedback_scene).visibility)
    }

    @Test
    fun `a session row bound anew while its delete runs still removes the deleted session`() {
        val view = open(SessionsFragment())
        val groups = view.findViewById<RecyclerView>(R.id.session_group_list)
        waitUntil { groups.childCount == 2 }
        val phones = (0 until 2).map { groups.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.platform).text == "Android" }
        phones.performClick()
        val rows = phones.findViewById<RecyclerView>(R.id.sessions_list)
        waitUntil { rows.childCount == 2 }
        // The service answers the delete only once the test lets it.
        val release = CountDownLatch(1)
        // The handler blocks on the latch for up to 10 s, removes the session named by the last
        // path segment, and answers 204, so the delete stays pending while the rows are rebound.
        StandInServer.register("myaccount.accounts.media.example") { request ->
            release.await(10, TimeUnit.SECONDS)
            AccountServer.sessions.remove(request.path.substringAfterLast('/'))
            StandInResponse(204, "")
        }

        (0 until 2).map { rows.getChildAt(it).findViewById<View>(R.id.delete_session_button) }.single { it.visibility == View.VISIBLE }.performClick()
        // Rebinds both rows while the delete waits, so the result has to reach the list even
        // though the clicked view holder was bound again.
        rows.adapter!!.notifyItemRangeChanged(0, 2)
        // One second of looper time lets the rebinding finish before the server is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        release.countDown()
        waitUntil { rows.adapter?.itemCount == 1 }

        assertEquals(setOf("s1", "s3"), AccountServer.sessions.keys)
        // The one remaining row is the one marked as the active session.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.is_active_session).visibility)
    }

    @Test
    fun `the account home hides the family row of a user without family`() {
        val view = open(AccountHomeFragment())
        val menu = view.findViewById<RecyclerView>(R.id.menu)
        // Waits for four menu rows with the first one hidden; for the reset account, that first
        // row is the family row.
        waitUntil { menu.childCount == 4 && menu.getChildAt(0).visibility == View.GONE }

        // The last row is still visible, so only the family row is hidden, not the whole menu.
        assertEquals(View.VISIBLE, menu.getChildAt(3).visibility)
    }

    @Test
    fun `linked providers show the account's provider`() {
        val view = open(AssociatedProvidersFragment())
        val list = view.findViewById<RecyclerView>(R.id.associated_providers_list)
        waitUntil { list.childCount == 1 }

        assertEquals("Provedor Teste", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.provider_name).text.toString())
    }

    @Test
    fun `a linked provider opened stays open when its row is bound anew`() {
        val view = open(AssociatedProvidersFragment())
        val list = view.findViewById<RecyclerView>(R.id.associated_providers_list)
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // notifyItemChanged rebinds the opened row, and its expanded area must stay visible
        // afterwards.
        list.adapter!!.notifyItemChanged(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.expanded_area).visibility)
    }

    @Test
    fun `linked accounts list the service's accounts by provider`() {
        val view = open(AssociatedAccountsFragment())
        val list = view.findViewById<RecyclerView>(R.id.associated_accounts_list)
        waitUntil { list.childCount == 2 }

        assertEquals(listOf("Google", "Facebook"), (0 until 2).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.account).text.toString() })
    }
}
