/*
 * Account home screen with a fixed four-row menu: family, change password, sessions and associated
 * providers. onStart asks the presenter to load account info with false, and a tap on the family
 * row asks again with true. The presenter reaches the screen through the HomeView methods, which
 * retitle or hide the family row, hide the providers row, toggle loading and feedback, or open a
 * family screen. Every screen opened from here gets a copy of this fragment's arguments, with the
 * signed-in user added when it is missing.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.home

import account.menu.MenuAdapter
import account.menu.MenuItem
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountmanagement.di.HomeModule
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersFragment
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.ChangePasswordFragment
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementFragment
import com.selvoro.obderix.connect.mobile.accountManagement.home.menu.MenuItemKey
import com.selvoro.obderix.connect.mobile.accountManagement.sessions.SessionsFragment
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.receitasmobile.authentication.AuthManager
import kotlinx.coroutines.launch

/**
 * The account home: its rows open the account screens in the same container, with the arguments
 * this fragment got, with the signed-in user as "obdeRixUserExtra". The family screens (the owner's family
 * graph, the member's screen) open in the same container unless the host sets [familyScreens].
 */
class AccountHomeFragment : Fragment(), HomeView {

    private var presenter: HomeContract? = null
    /**
     * This is set in onCreateView. updateFamily and showAssociatedProvidersDisabled use it, so
     * they throw if called before the view exists.
     */
    private lateinit var menuAdapter: MenuAdapter

    /** Opens the family owner (true) or member (false) screen; set by the host. */
    var familyScreens: ((owner: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = HomeModule(this, requireActivity()).presenter
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_management_home, container, false)
        // The list is built as a mutable list. updateFamily later writes rows through
        // menuAdapter.items cast to MutableList.
        menuAdapter = MenuAdapter(
            mutableListOf(
                item(MenuItemKey.FAMILY, R.drawable.ic_account, R.string.account_home_family_title, R.string.account_home_family_owner_subtitle) {
                    // Only the family row goes through the presenter, passing true. The other rows
                    // open their screens directly.
                    viewLifecycleOwner.lifecycleScope.launch { presenter?.loadAccountInfo(true) }
                },
                item(MenuItemKey.CHANGE_PASSWORD, R.drawable.ic_account, R.string.account_home_change_password_title, R.string.account_home_change_password_subtitle) {
                    open(ChangePasswordFragment())
                },
                item(MenuItemKey.SESSIONS, R.drawable.ic_device_phone, R.string.account_home_sessions_title, R.string.account_home_sessions_subtitle) {
                    open(SessionsFragment())
                },
                item(MenuItemKey.ASSOCIATED_PROVIDERS, R.drawable.ic_associated_providers, R.string.account_home_associated_providers_title, R.string.account_home_associated_providers_subtitle) {
                    open(AssociatedProvidersFragment())
                }
            )
        )
        view.findViewById<RecyclerView>(R.id.menu).apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(context)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Each start reloads with false and logs a screen view, without waiting for the load.
        viewLifecycleOwner.lifecycleScope.launch { presenter?.loadAccountInfo(false) }
        presenter?.trackScreenView()
    }

    /**
     * Title and subtitle are resolved to text once, when the menu is built.
     */
    private fun item(key: MenuItemKey, icon: Int, title: Int, subtitle: Int, callback: () -> Unit) =
        MenuItem(key, icon, getString(title), getString(subtitle), callback = callback)

    private fun open(fragment: Fragment) {
        // The screen gets fresh arguments built by screenArguments.
        fragment.arguments = screenArguments()
        // id is this fragment's container, so the new screen takes its place. The back-stack entry
        // returns here on back.
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    /** This fragment's arguments, with the signed-in user the screens show in their header. */
    private fun screenArguments(): Bundle = Bundle(arguments ?: Bundle()).apply {
        // An existing user entry is kept. A user is added only when AuthManager has a current
        // user; the glbId and gender come from AuthManager and the photo is parsed into a Uri.
        if (!containsKey(USER_EXTRA)) AuthManager.currentUser()?.let { user ->
            putParcelable(USER_EXTRA, ObdeRixUser(AuthManager.glbId, user.name, user.email, user.photoUrl?.let(Uri::parse), AuthManager.gender))
        }
    }

    private fun updateFamily(visible: Boolean, subtitle: Int = R.string.account_home_family_owner_subtitle) {
        // Without a family row this returns and does nothing.
        val family = menuAdapter.findItem(MenuItemKey.FAMILY) ?: return
        // The index is taken before the row is swapped, so it still points at the family slot
        // afterwards.
        val index = menuAdapter.items.indexOf(family)
        // Visible replaces the row with a copy carrying the new subtitle. Otherwise the row is
        // hidden with hide().
        if (visible) {
            (menuAdapter.items as MutableList<MenuItem?>)[index] = family.copy(subtitle = getString(subtitle))
        } else {
            family.hide()
        }
        // The adapter is told about the one changed position only.
        menuAdapter.notifyItemChanged(index)
    }

    override fun showLoading() = show(R.id.loading, View.VISIBLE)

    override fun hideLoading() = show(R.id.loading, View.GONE)

    override fun showFeedback() = show(R.id.feedback_scene, View.VISIBLE)

    override fun openFamilyOwnerScreen() {
        // When familyScreens is set, invoke returns Unit, which is non-null, so the fallback is
        // skipped. Otherwise a NavHostFragment for navigation_family opens with the screen
        // arguments and becomes the primary navigation fragment, so back presses reach its own
        // stack first.
        familyScreens?.invoke(true) ?: NavHostFragment.create(R.xml.navigation_family, screenArguments()).let { host ->
            parentFragmentManager.beginTransaction().replace(id, host).setPrimaryNavigationFragment(host).addToBackStack(null).commit()
        }
    }

    override fun openFamilyMemberScreen() {
        // Same pattern as the owner screen: the host callback if there is one, else the member
        // fragment in this container.
        familyScreens?.invoke(false) ?: open(FamilyMemberManagementFragment())
    }

    override fun showNoFamilyView() = updateFamily(false)

    override fun showOwnerView() = updateFamily(true, R.string.account_home_family_owner_subtitle)

    override fun showMemberView() = updateFamily(true, R.string.account_home_family_member_subtitle)

    override fun showAssociatedProvidersDisabled() {
        val providers = menuAdapter.findItem(MenuItemKey.ASSOCIATED_PROVIDERS) ?: return
        providers.hide()
        // The index is read after hide(), because hide() changes the row in place rather than
        // replacing it.
        menuAdapter.notifyItemChanged(menuAdapter.items.indexOf(providers))
    }

    private fun show(id: Int, visibility: Int) {
        view?.findViewById<View>(id)?.visibility = visibility
    }

    private companion object {
        /**
         * This is the key that FamilyMemberManagementFragment and ProfileChooserFragment read the
         * user from.
         */
        const val USER_EXTRA = "obdeRixUserExtra"
    }
}
