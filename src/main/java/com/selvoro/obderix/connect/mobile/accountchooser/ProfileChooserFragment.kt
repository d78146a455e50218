/*
 * Profile chooser: shows the account user from "obdeRixUserExtra" and a three-column grid of the
 * account's kids. Each load fetches the kids off the main thread and marks the one whose obdeRix
 * matches the stored kid tokens. Choosing a kid signs it in with AuthKidService, stores its tokens
 * and the cached kid profile, then reloads. Choosing the account clears both and reloads. While
 * editing is on, a chosen kid opens its edit screen instead of being signed in.
 */
package com.selvoro.obderix.connect.mobile.accountchooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountchooser.ProfileGridAdapter
import app.accountchooser.ProfileSelectionListener
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.core.model.ObdeRixKidProfile
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.obderix.connect.core.view.components.UserAvatarImageView
import com.selvoro.obderix.connect.kids.authkidservice.AuthKidService
import com.selvoro.obderix.connect.kids.fetchkidsservice.FetchKidsService
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountchooser.base.grid.model.ProfileGridItemKid
import com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile.CreateKidProfileFragment
import com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile.EditKidProfileFragment
import kid.profile.cache.CachedKidProfile
import kids.profile.KidProfileTokensStoreFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The profile chooser: the account's own profile (the "obdeRixUserExtra" user) and the grid of its
 * kid profiles. Choosing a kid signs it in (its tokens and profile are kept); choosing the account
 * drops the kid's tokens. "Edit profiles" makes a chosen kid open its edit screen; the button adds a
 * kid. Those screens open in this fragment's container.
 */
class ProfileChooserFragment : Fragment(), ProfileSelectionListener {

    /**
     * Flipped by the edit button. It lives only in this instance and is not shown on screen.
     */
    private var editing = false
    /**
     * This is lazy, so requireContext runs at first use, which is after the fragment is attached.
     */
    private val stateManager by lazy { SharedPreferencesStateManager(requireContext()) }
    private val tokensStore by lazy { KidProfileTokensStoreFactory(stateManager).createStore() }
    /**
     * A getter, so each access asks the provider again.
     */
    private val accountService get() = AccountServiceProvider(requireContext()).provide()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_chooser, container, false)
        arguments?.getParcelable<ObdeRixUser>("obdeRixUserExtra")?.let { user ->
            view.findViewById<AppCompatTextView>(R.id.user_name).text = user.fullName
            view.findViewById<UserAvatarImageView>(R.id.profile_image).text = user.fullName.orEmpty()
        }
        view.findViewById<View>(R.id.account).setOnClickListener {
            // Clearing the tokens and the cached profile, then reloading, leaves no kid marked.
            tokensStore.clearTokens()
            stateManager.set(CachedKidProfile.cacheName, null)
            loadProfiles()
        }
        // Three profiles per grid row.
        view.findViewById<RecyclerView>(R.id.profiles_grid).layoutManager = GridLayoutManager(view.context, 3)
        view.findViewById<View>(R.id.add_profile).setOnClickListener { open(CreateKidProfileFragment()) }
        view.findViewById<View>(R.id.edit_profiles).setOnClickListener { editing = !editing }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProfiles()
    }

    override fun onProfileSelected(profileGridItemKid: ProfileGridItemKid) {
        if (editing) {
            open(EditKidProfileFragment().apply { arguments = bundleOf(EditKidProfileFragment.KID_EXTRA to profileGridItemKid) })
        } else {
            select(profileGridItemKid)
        }
    }

    private fun loadProfiles() {
        // A new service per load. Its GET request is built when the service is constructed.
        val service = FetchKidsService(accountService = accountService)
        viewLifecycleOwner.lifecycleScope.launch {
            show(View.VISIBLE)
            val kids = try {
                withContext(Dispatchers.IO) { service.execute() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure shows an empty grid.
                emptyList()
            }
            show(View.GONE)
            // With no stored tokens nothing matches, so no kid is marked.
            val selected = tokensStore.getTokens()?.kidObdeRix
            view?.findViewById<RecyclerView>(R.id.profiles_grid)?.adapter = ProfileGridAdapter(
                kids.map { ProfileGridItemKid(it.obdeRix, it.nickname, it.birthdate, it.gender, it.obdeRix == selected) },
                this@ProfileChooserFragment
            )
        }
    }

    private fun select(kid: ProfileGridItemKid) {
        val service = AuthKidService(accountService = accountService)
        viewLifecycleOwner.lifecycleScope.launch {
            show(View.VISIBLE)
            try {
                // If authKid fails, nothing is saved and the catch below leaves the stored state
                // as it was.
                val tokens = withContext(Dispatchers.IO) { service.authKid(kid.obderix) }
                // Tokens are saved before the cached profile, and only after authKid succeeds.
                tokensStore.saveTokensFromAuth(kid.obderix, tokens)
                stateManager.set(CachedKidProfile.cacheName, CachedKidProfile(ObdeRixKidProfile(kid.obderix, kid.name, kid.birthdate, kid.gender)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The kid stays unselected; the grid shows the profile that is still chosen.
            }
            // The grid reloads whether or not the sign-in worked, so the mark always follows the
            // stored tokens.
            loadProfiles()
        }
    }

    private fun open(fragment: Fragment) {
        // The screen opens in this fragment's container, and back returns to the chooser.
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    private fun show(visibility: Int) {
        view?.findViewById<View>(R.id.loading)?.visibility = visibility
    }
}
