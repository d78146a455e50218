/*
 * Drives the family screens from AccountHomeFragment. Before each test, every StandIns server
 * starts, the account is reset with family membership OWNER, SignIn.through() runs, and the home
 * fragment is added to a fresh activity. Later screens live in the NavHostFragment set as primary
 * navigation fragment; screen() searches it for the last added fragment of a type that has a view.
 * ownerRows opens the family row and waits for the member list, primary and menuItem click buttons
 * and menu entries, and back() pops through the back-press dispatcher. Results are checked against
 * AccountServer's maps and counters.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family

import android.os.Looper
import com.selvoro.obderix.connect.mobile.waitUntil
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import account.family.FamilyOwnerProductsFragment
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend.FamilyInviteResendFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu.FamilyMemberMenuDialogFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalFragment
import com.selvoro.obderix.connect.mobile.accountManagement.home.AccountHomeFragment
import com.selvoro.obderix.connect.mobile.components.BottomAction
import com.selvoro.obderix.connect.mobile.components.CustomEditText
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

@RunWith(RobolectricTestRunner::class)
class FamilyScreensTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        StandIns.startAll()
        AccountServer.resetAccount()
        // One test switches this to MEMBER before the family row is clicked.
        AccountServer.familyMembership = "OWNER"
        SignIn.through()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountHomeFragment()).commitNow()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * Returns null until the fragment's view exists, so callers can use it inside waitUntil.
     * lastOrNull takes the last added fragment of the type.
     */
    private inline fun <reified T : Fragment> screen(): T? =
        (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<T>()?.lastOrNull()?.takeIf { it.view != null }

    /**
     * Lists only laid-out children, so callers first wait until childCount reaches the expected
     * number.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun title(row: View) = row.findViewById<TextView>(R.id.title_name).text.toString()

    // The account home's family row opens the owner view; it waits until the view lists [count] rows.
    private fun ownerRows(count: Int): List<View> {
        // openFamily returns false while the menu is not ready, so waitUntil retries it. Once the
        // management screen exists, the click is skipped.
        waitUntil { screen<FamilyManagementFragment>() != null || openFamily() }
        val list = screen<FamilyManagementFragment>()!!.requireView().findViewById<RecyclerView>(R.id.members_list)
        waitUntil { list.adapter?.itemCount == count && list.childCount == count }
        return rows(list)
    }

    private fun openFamily(): Boolean {
        val menu = activity.findViewById<RecyclerView>(R.id.menu) ?: return false
        // A missing first row or a hidden one counts as not ready yet, and the caller retries.
        if (menu.childCount == 0 || menu.getChildAt(0).visibility != View.VISIBLE) return false
        menu.getChildAt(0).performClick()
        waitUntil { screen<FamilyManagementFragment>() != null }
        return true
    }

    /**
     * Clicks the bottom action's second child, which these tests treat as the screen's primary
     * button.
     */
    private fun primary(view: View) = (view.findViewById<BottomAction>(R.id.bottom_action).getChildAt(1) as Button).performClick()

    private fun menuItem(row: View, index: Int) {
        row.performClick()
        // Waits until the member menu dialog has more than index rows. In these tests, index 0
        // removes a member or resends an invite, and index 1 cancels an invite.
        waitUntil { screen<FamilyMemberMenuDialogFragment>()?.view?.findViewById<RecyclerView>(R.id.menu)?.childCount ?: 0 > index }
        screen<FamilyMemberMenuDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.menu).getChildAt(index).performClick()
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        // idle() runs the pop and the earlier screen's return before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `an invited e-mail is listed as a pending invite until it is cancelled`() {
        ownerRows(3)
        assertEquals(AccountServer.NAME, screen<FamilyManagementFragment>()!!.requireView().findViewById<TextView>(R.id.user_name).text.toString())
        val spots = screen<FamilyManagementFragment>()!!.requireView().findViewById<BottomAction>(R.id.bottom_action).getChildAt(0) as TextView
        // With three rows listed, the spot count is read from the plural resource with quantity 1.
        assertEquals(activity.resources.getQuantityString(R.plurals.family_management_remaining_spots, 1, 1), spots.text.toString())

        primary(screen<FamilyManagementFragment>()!!.requireView())
        waitUntil { screen<FamilyAddMemberFragment>() != null }
        val addMember = screen<FamilyAddMemberFragment>()!!.requireView()
        addMember.findViewById<CustomEditText>(R.id.email_edit_text).value = "carla@test.example"
        primary(addMember)
        waitUntil { addMember.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.family_add_member_success_title), addMember.findViewById<TextView>(R.id.feedback_scene_title).text.toString())

        back()
        // After the invite the owner view lists four rows, and the new address must appear exactly
        // once.
        val invite = ownerRows(4).single { title(it) == "carla@test.example" }
        assertEquals(View.VISIBLE, invite.findViewById<View>(R.id.expiration_date_container).visibility)

        menuItem(invite, 1)
        waitUntil { screen<FamilyInviteCancelFragment>() != null }
        val cancel = screen<FamilyInviteCancelFragment>()!!.requireView()
        primary(cancel)
        waitUntil { cancel.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.family_invite_cancel_success_title), cancel.findViewById<TextView>(R.id.feedback_scene_title).text.toString())

        back()
        // Sorting removes any dependence on row order; after the cancel, only the original three
        // rows remain.
        assertEquals(listOf("Ana Teste", "João Teste", "pedro@test.example"), ownerRows(3).map(::title).sorted())
    }

    @Test
    fun `removing a member the service warns about shows the warning and removes nothing`() {
        val ana = ownerRows(3).single { title(it) == "Ana Teste" }

        menuItem(ana, 0)
        waitUntil { screen<FamilyMemberRemovalFragment>() != null }
        val removal = screen<FamilyMemberRemovalFragment>()!!.requireView()
        // The expected text runs the resource through HtmlCompat, so any markup in it compares as
        // plain text.
        val warning = HtmlCompat.fromHtml(
            activity.getString(R.string.family_member_removal_with_email_and_provider_text, "ana@test.example"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ).toString()
        waitUntil { removal.findViewById<TextView>(R.id.member_removal_text).text.toString() == warning }

        assertEquals(View.VISIBLE, removal.findViewById<View>(R.id.container).visibility)
        // No removal request is counted and m2 is still present, so the warning stopped the
        // removal.
        assertEquals(0, AccountServer.familyRemovalRequests.get())
        assertTrue(AccountServer.familyMembers.containsKey("m2"))
    }

    @Test
    fun `an address the service refuses shows its code and message and adds no invite`() {
        ownerRows(3)
        primary(screen<FamilyManagementFragment>()!!.requireView())
        waitUntil { screen<FamilyAddMemberFragment>() != null }
        val addMember = screen<FamilyAddMemberFragment>()!!.requireView()
        addMember.findViewById<CustomEditText>(R.id.email_edit_text).value = "pedro@test.example"
        primary(addMember)
        waitUntil { addMember.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }

        assertEquals(activity.getString(R.string.family_add_member_custom_error_title), addMember.findViewById<TextView>(R.id.feedback_scene_title).text.toString())
        // The code ALREADY_INVITED is shown through the error-code format string, and the server's
        // message is shown as it is.
        assertEquals(activity.getString(R.string.family_add_member_error_code, "ALREADY_INVITED"), addMember.findViewById<TextView>(R.id.feedback_scene_code).text.toString())
        assertEquals("pedro@test.example já faz parte da família ou já foi convidado.", addMember.findViewById<TextView>(R.id.feedback_scene_message).text.toString())
        assertEquals(1, AccountServer.familyInvites.size)
    }

    @Test
    fun `a member's family row shows the owner, the shared products and whether the member may leave`() {
        AccountServer.familyMembership = "MEMBER"
        // MEMBER is set before this click, so the row opens FamilyMemberManagementFragment.
        waitUntil { activity.findViewById<RecyclerView>(R.id.menu)?.getChildAt(0)?.visibility == View.VISIBLE }
        activity.findViewById<RecyclerView>(R.id.menu).getChildAt(0).performClick()
        // This screen is looked up among the activity's own fragments, not among the
        // NavHostFragment children that screen() searches.
        waitUntil { activity.supportFragmentManager.fragments.any { it is FamilyMemberManagementFragment && it.view != null } }
        val member = activity.supportFragmentManager.fragments.single { it is FamilyMemberManagementFragment }.requireView()
        val products = member.findViewById<RecyclerView>(R.id.products_list)
        waitUntil { products.childCount == 1 }

        assertEquals(activity.getString(R.string.family_member_owner_text, "Carlos Titular"), member.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Receitas Premium", products.getChildAt(0).findViewById<TextView>(R.id.product_name).text.toString())
        assertEquals(
            activity.getString(R.string.family_member_leave_text, AccountServer.EMAIL, "Carlos Titular"),
            member.findViewById<TextView>(R.id.leave_text).text.toString()
        )
    }

    @Test
    fun `the owner's products link lists the family's products`() {
        ownerRows(3)
        screen<FamilyManagementFragment>()!!.requireView().findViewById<View>(R.id.products_link).performClick()
        waitUntil { screen<FamilyOwnerProductsFragment>() != null }
        val products = screen<FamilyOwnerProductsFragment>()!!.requireView().findViewById<RecyclerView>(R.id.products_list)
        waitUntil { products.childCount == 1 }

        assertEquals("Receitas Premium", products.getChildAt(0).findViewById<TextView>(R.id.product_name).text.toString())
    }

    @Test
    fun `a member's row shows the initial of the member's name`() {
        val initial = ownerRows(3).single { title(it) == "Ana Teste" }.findViewById<TextView>(R.id.user_avatar_text)

        assertEquals("A", initial.text.toString())
        assertTrue(initial.textSize > 0f)
    }

    @Test
    fun `a removal that succeeds on retry shows no cancel link`() {
        menuItem(ownerRows(3).single { title(it) == "João Teste" }, 0)
        waitUntil { screen<FamilyMemberRemovalFragment>() != null }
        val removal = screen<FamilyMemberRemovalFragment>()!!.requireView()
        // Waits for loading to end before taking m1 off the server, so the screen has already
        // loaded the member.
        waitUntil { removal.findViewById<View>(R.id.loading).visibility == View.GONE }
        // With m1 gone, the first confirm shows the error title; putting m1 back lets the retry
        // succeed.
        val joao = AccountServer.familyMembers.remove("m1")!!
        primary(removal)
        waitUntil { removal.findViewById<TextView>(R.id.feedback_scene_title).text.toString() == activity.getString(R.string.family_member_removal_error_title) }

        AccountServer.familyMembers["m1"] = joao
        removal.findViewById<View>(R.id.feedback_scene_action).performClick()
        waitUntil { removal.findViewById<TextView>(R.id.feedback_scene_title).text.toString() == activity.getString(R.string.family_member_removal_success_title) }

        // After a retry succeeds, the dismiss link stays hidden.
        assertEquals(View.GONE, removal.findViewById<View>(R.id.feedback_scene_dismiss).visibility)
        assertTrue(!AccountServer.familyMembers.containsKey("m1"))
    }

    @Test
    fun `a resent invite is not sent again when the screen is recreated`() {
        // A controller is kept so that this activity can be recreated; it replaces the activity
        // from setUp.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountHomeFragment()).commitNow()
        menuItem(ownerRows(3).single { title(it) == "pedro@test.example" }, 0)
        waitUntil { screen<FamilyInviteResendFragment>()?.view?.findViewById<View>(R.id.feedback_scene)?.visibility == View.VISIBLE }
        // A second resend of this invite would now fail.
        AccountServer.familyInvites.remove("i1")

        // recreate() destroys the activity and rebuilds it from saved state. The screen must show
        // its earlier success, because a second resend would now fail.
        controller.recreate()
        activity = controller.get()
        waitUntil { screen<FamilyInviteResendFragment>()?.view?.findViewById<View>(R.id.feedback_scene)?.visibility == View.VISIBLE }
        // Gives any resend started by the new screen time to answer before the final check.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            activity.getString(R.string.family_invite_resend_success_title),
            screen<FamilyInviteResendFragment>()!!.requireView().findViewById<TextView>(R.id.feedback_scene_title).text.toString()
        )
    }

    @Test
    fun `resending a pending invite reports it sent`() {
        menuItem(ownerRows(3).single { title(it) == "pedro@test.example" }, 0)
        waitUntil { screen<FamilyInviteResendFragment>()?.view?.findViewById<View>(R.id.feedback_scene)?.visibility == View.VISIBLE }

        assertEquals(
            activity.getString(R.string.family_invite_resend_success_title),
            screen<FamilyInviteResendFragment>()!!.requireView().findViewById<TextView>(R.id.feedback_scene_title).text.toString()
        )
    }
}
